package com.galnoto.astrologytools.clickastro;

/** Home grid "Prashna": the chart for the present moment at the default place. */
public class PrashnaActivity extends ChartScreenActivity {
	public PrashnaActivity() {
		super("Prashna");
	}
}
