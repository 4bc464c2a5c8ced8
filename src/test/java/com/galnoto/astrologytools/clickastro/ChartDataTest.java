package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks what the chart screens and tables show for two birth records under Robolectric.
 * SubLordActivity's table is checked for the first record. AshtakavargaData is built once per
 * record, switching the current data in between. setUp runs before each test and sets the app
 * context, English and the first record, because the screens read these statics.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartDataTest {
	private static final String INDIA = "India\n1947-08-15 00:00\nDelhi\n28.40N\n077.13E\n05.30E";
	private static final String RAVI = "Ravi\n1990-05-21 10:30\nChennai\n13.05N\n080.16E\n05.30E";

	@Before
	public void setUp() {
		AppGlobals.appContext = RuntimeEnvironment.getApplication();
		AppSettings.language = "ENG";
		AppSettings.setCurrentData(INDIA);
	}

	/** Body, sign (3 letters) and star lord of a table row. */
	private static String row(TableLayout table, int i) {
		TableRow row = (TableRow) table.getChildAt(i);
		// The first three letters of the longitude cell are taken as the sign, so the cell text
		// must be at least three characters long.
		String lon = ((TextView) row.getChildAt(1)).getText().toString();
		// The result reads as body, sign and star lord, for example "Sun Can Mercury".
		return ((TextView) row.getChildAt(0)).getText() + " " + lon.substring(0, 3) + " " + ((TextView) row.getChildAt(2)).getText();
	}

	@Test
	public void subLordScreenShowsTheAlmanacSignsAndStars() {
		TableLayout table = Robolectric.buildActivity(SubLordActivity.class).setup().get().findViewById(R.id.tblSubLord);
		assertEquals(11, table.getChildCount()); // header, Lagna, nine bodies
		assertEquals("Lagna Tau Sun", row(table, 1)); // Krittika
		assertEquals("Sun Can Mercury", row(table, 2)); // Ashlesha
		assertEquals("Moon Can Saturn", row(table, 3)); // Pushya
	}

	@Test
	public void ashtakavargaTablesOfTwoPeople() {
		// AshtakavargaData reads the current record when it is constructed, so the first table
		// must be built before the record is switched.
		AshtakavargaData india = new AshtakavargaData();
		AppSettings.setCurrentData(RAVI);
		AshtakavargaData ravi = new AshtakavargaData();
		for (AshtakavargaData data : new AshtakavargaData[] {india, ravi}) {
			assertEquals("Aries", data.signLabels[0]);
			assertEquals("Total", data.signLabels[12]);
			int rowTotals = 0;
			// Column 7 holds each sign's total, and the twelve totals must add up to the 337 in
			// the last row.
			for (int sign = 0; sign < 12; sign++) rowTotals += Integer.parseInt(data.ashtakavargaTable[sign][7]);
			assertEquals(337, rowTotals);
			// The same column totals are asserted for both people, so they do not depend on the
			// chart; only how the bindus spread over the signs does, which the deepEquals check
			// below confirms.
			assertArrayEquals(new String[] {"48", "49", "39", "54", "56", "52", "39", "337"}, data.ashtakavargaTable[12]);
		}
		assertFalse(Arrays.deepEquals(india.ashtakavargaTable, ravi.ashtakavargaTable));
		String[] signTotals = new String[12]; // of the birth (rasi) chart, not of a varga
		for (int sign = 0; sign < 12; sign++) signTotals[sign] = ravi.ashtakavargaTable[sign][7];
		assertArrayEquals("31 31 22 23 30 27 25 30 32 31 26 29".split(" "), signTotals);
	}
}
