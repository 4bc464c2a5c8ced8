package com.galnoto.astrologytools.clickastro;

/** Home grid "Strength": each planet's dignity. */
public class NatureActivity extends ChartScreenActivity {
	public NatureActivity() {
		super("Strength");
	}
}
