package com.galnoto.astrologytools.clickastro;

/** Home grid "Yogas": the yogas whose conditions the chart meets. */
public class YogasActivity extends ChartScreenActivity {
	public YogasActivity() {
		super("Yogas");
	}
}
