package com.galnoto.astrologytools.clickastro;

/** Home grid "A Varga": the AshtakavargaData table (bindus of the seven planets by sign, with totals). */
public class AshtaVargaActivity extends ChartScreenActivity {
	private String title;

	public AshtaVargaActivity() {
		super("A_Varga");
	}

	@Override
	protected String[][] rows() {
		AshtakavargaData data = new AshtakavargaData();
		title = data.title;
		String[][] rows = new String[14][9];
		rows[0] = data.planetLabels;
		for (int r = 0; r < 13; r++) {
			rows[r + 1][0] = data.signLabels[r];
			System.arraycopy(data.ashtakavargaTable[r], 0, rows[r + 1], 1, 8);
		}
		return rows;
	}

	@Override
	protected String caption() {
		return title;
	}
}
