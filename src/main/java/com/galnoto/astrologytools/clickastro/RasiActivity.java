package com.galnoto.astrologytools.clickastro;

/** Home grid "Raasi": each body's sign in the birth chart. */
public class RasiActivity extends ChartScreenActivity {
	public RasiActivity() {
		super("Raasi");
	}
}
