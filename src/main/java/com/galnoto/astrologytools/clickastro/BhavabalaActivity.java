package com.galnoto.astrologytools.clickastro;

/** Home grid "Bhava Bala": house strengths. */
public class BhavabalaActivity extends ChartScreenActivity {
	public BhavabalaActivity() {
		super("Bhava_Bala");
	}
}
