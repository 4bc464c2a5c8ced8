package com.galnoto.astrologytools.clickastro;

/** Home grid "Spudam": longitudes with star and pada. */
public class SpudamActivity extends ChartScreenActivity {
	public SpudamActivity() {
		super("Spudam");
	}
}
