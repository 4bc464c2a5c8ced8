package com.galnoto.astrologytools.clickastro;

/** Home grid "Papa Points": malefic points of Mars, Sun, Saturn and Rahu from Lagna, Moon and Venus. */
public class PapaPointsActivity extends ChartScreenActivity {
	public PapaPointsActivity() {
		super("Papa_Points");
	}
}
