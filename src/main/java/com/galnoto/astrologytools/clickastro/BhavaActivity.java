package com.galnoto.astrologytools.clickastro;

/** Home grid "Bhava": house cusps (BhavaType) and the bodies in each house. */
public class BhavaActivity extends ChartScreenActivity {
	public BhavaActivity() {
		super("Bhava");
	}
}
