package com.galnoto.astrologytools.clickastro;

/** Home grid "Astro Time": the present moment's time, lagna, star and tithi at the default place. */
public class AstroTimeActivity extends ChartScreenActivity {
	public AstroTimeActivity() {
		super("Astro_Time");
	}
}
