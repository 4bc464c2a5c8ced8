package com.galnoto.astrologytools.clickastro;

/** Home grid "S Varga": each body's sign in the sixteen vargas. */
public class ShodasaVargaActivity extends ChartScreenActivity {
	public ShodasaVargaActivity() {
		super("S_Varga");
	}
}
