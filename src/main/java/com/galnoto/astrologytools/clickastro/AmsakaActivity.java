package com.galnoto.astrologytools.clickastro;

/** Home grid "Amsaka": each body's sign in the navamsa. */
public class AmsakaActivity extends ChartScreenActivity {
	public AmsakaActivity() {
		super("Amsaka");
	}
}
