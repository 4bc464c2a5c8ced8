package com.galnoto.astrologytools.clickastro;

/** Home grid "Astro Day": the day's panchanga at sunrise (AstroDayBy "0": today at the default place). */
public class AstroDayActivity extends ChartScreenActivity {
	public AstroDayActivity() {
		super("Astro_Day");
	}
}
