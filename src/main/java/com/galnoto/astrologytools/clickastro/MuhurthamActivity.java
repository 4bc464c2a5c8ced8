package com.galnoto.astrologytools.clickastro;

/** Home grid "Muhurtham": the day's kalams and auspicious periods. */
public class MuhurthamActivity extends ChartScreenActivity {
	public MuhurthamActivity() {
		super("Muhurtham");
	}
}
