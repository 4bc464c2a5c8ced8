package com.galnoto.astrologytools.clickastro;

/** Home grid "Dasa": Vimshottari dasa and bhukti periods with dates. */
public class DasaActivity extends ChartScreenActivity {
	public DasaActivity() {
		super("Dasa");
	}
}
