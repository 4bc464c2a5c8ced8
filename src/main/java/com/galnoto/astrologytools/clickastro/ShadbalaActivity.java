package com.galnoto.astrologytools.clickastro;

/** Home grid "Shad Bala": planet strengths. */
public class ShadbalaActivity extends ChartScreenActivity {
	public ShadbalaActivity() {
		super("Shad_Bala");
	}
}
