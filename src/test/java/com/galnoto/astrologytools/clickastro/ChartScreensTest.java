package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Walks the chain of chart screens: MuhurthamActivity first, then its Rasi menu item, then a left
 * swipe on each screen until a swipe would start SubLordActivity. It checks the order of the
 * screens and that each one's table changes after onDataUpdated receives another person. Further
 * tests check that dasa periods follow on from each other, the astro day of one date, where swipes
 * stop, and ChartTables.dignity. setUp fixes the default place and settings statics, loads one
 * record, initialises the helper and sets ModeA, which the swipe tests rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {
	private static final String RAVI = "Ravi\n1980-05-17 06:45\nChennai\n13.05N\n080.16E\n05.30E";
	private static final String ASHA = "Asha\n1992-11-03 22:10\nDelhi\n28.40N\n077.13E\n05.30E";

	@Before
	public void setUp() {
		AppSettings.place = "Delhi";
		AppSettings.latitude = "28.40N";
		AppSettings.longitude = "077.13E";
		AppSettings.timeZone = "05.30E";
		AppSettings.gulikan = "Yes";
		AppSettings.astroDayBy = "1";
		AppSettings.setCurrentData(RAVI);
		SCMainActivity.appHelper.initialize();
		SCMainActivity.accessMode = ModeConstants.ModeA;
	}

	/** Rows of the screen's table, cells joined by '|'. */
	private static List<String> rows(Activity screen) {
		TableLayout table = screen.findViewById(R.id.tblSubLord);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			StringBuilder text = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				// Every cell is followed by '|', so a two-cell row reads "Lagna|Taurus|" and
				// split("\\|") gives the cells by index.
				text.append(((TextView) row.getChildAt(j)).getText()).append('|');
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/** The class a swipe from fromX to toX starts, null if none. */
	private static Class<?> swipe(Activity screen, float fromX, float toX) throws ClassNotFoundException {
		// A down at fromX and an up at toX 50 ms later, both at y 300; 400 to 50 is a leftward
		// swipe.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 300, 0));
		// getNextStartedActivity consumes the recorded intent, so each call sees only what its own
		// swipe started.
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : Class.forName(next.getComponent().getClassName());
	}

	@Test
	public void everyScreenShowsItsTableAndAnotherPersonChangesIt() throws Exception {
		List<ChartScreenActivity> screens = new ArrayList<>();
		screens.add(Robolectric.buildActivity(MuhurthamActivity.class).setup().get());
		shadowOf(screens.get(0)).clickMenuItem(R.id.menu_rasi);
		Class<?> next = Class.forName(shadowOf(screens.get(0)).getNextStartedActivity().getComponent().getClassName());
		// The loop ends when the next class is SubLordActivity, which is neither built nor added
		// to the list.
		while (next != SubLordActivity.class) {
			ChartScreenActivity screen = Robolectric.buildActivity(next.asSubclass(ChartScreenActivity.class)).setup().get();
			screens.add(screen);
			next = swipe(screen, 400, 50);
		}
		List<Class<?>> order = new ArrayList<>();
		for (ChartScreenActivity screen : screens) order.add(screen.getClass());
		assertEquals(Arrays.asList(MuhurthamActivity.class, RasiActivity.class, AmsakaActivity.class, BhavaActivity.class,
				SpudamActivity.class, NatureActivity.class, PrashnaActivity.class, DasaActivity.class,
				AstroTimeActivity.class, AstroDayActivity.class, PapaPointsActivity.class, BhavabalaActivity.class,
				ShadbalaActivity.class, AshtaVargaActivity.class, ShodasaVargaActivity.class, YogasActivity.class), order);
		assertEquals("Lagna|Taurus|", rows(screens.get(1)).get(1));
		for (ChartScreenActivity screen : screens) {
			List<String> ravi = rows(screen);
			// Every screen must show more than three rows, and no row 1 may contain the text
			// "null".
			assertTrue(screen.getClass().getSimpleName(), ravi.size() > 3 && !ravi.get(1).contains("null"));
			screen.onDataUpdated(ASHA);
			// These two screens are left out of the change check; all the others must show
			// different rows once the second person is loaded.
			if (!(screen instanceof PrashnaActivity || screen instanceof AstroTimeActivity)) { // now at the default place
				assertNotEquals(screen.getClass().getSimpleName(), ravi, rows(screen));
			}
		}
	}

	@Test
	public void dasaPeriodsAddUpTo120Years() {
		List<String> rows = rows(Robolectric.buildActivity(DasaActivity.class).setup().get());
		// A header row followed by 81 period rows; column 2 holds each row's start date and column
		// 3 its end date.
		assertEquals(82, rows.size());
		for (int i = 2; i < rows.size(); i++) {
			// Each period must start on the date the previous one ends, so the periods leave no
			// gaps.
			assertEquals(rows.get(i - 1).split("\\|")[3], rows.get(i).split("\\|")[2]);
		}
		long days = ChronoUnit.DAYS.between(LocalDate.parse(rows.get(1).split("\\|")[2]),
				LocalDate.parse(rows.get(81).split("\\|")[3]));
		// From the first start to the last end must be 120 × 365.25 = 43830 days, allowing one day
		// either way.
		assertEquals(120 * 365.25, days, 1);
	}

	@Test
	public void astroDayOfTheJanuary2000EclipseIsFridayFullMoon() {
		AppSettings.setCurrentData("Day\n2000-01-21 12:00\nDelhi\n28.40N\n077.13E\n05.30E");
		List<String> rows = rows(Robolectric.buildActivity(AstroDayActivity.class).setup().get());
		// Row 0 is the header, so the weekday is in row 2 and the tithi in row 3.
		assertEquals("Weekday|Friday|", rows.get(2));
		assertEquals("Tithi|Purnima|", rows.get(3));
	}

	@Test
	public void swipesStopAtTheChainEndsAndInModeZ() throws Exception {
		RasiActivity rasi = Robolectric.buildActivity(RasiActivity.class).setup().get();
		assertNull(swipe(rasi, 50, 400));
		assertNull(swipe(Robolectric.buildActivity(MuhurthamActivity.class).setup().get(), 400, 50));
		SCMainActivity.accessMode = ModeConstants.ModeZ;
		assertNull(swipe(rasi, 400, 50));
		// accessMode is static, so it is reset here to ModeA for the tests that follow.
		SCMainActivity.accessMode = ModeConstants.ModeA;
	}

	@Test
	public void dignityPrefersExaltationOverOwnSign() {
		// dignity takes a body number and a sign number; this pair counts both as exalted and as
		// own sign, and Exalted is expected, so exaltation has to be checked first.
		assertEquals("Exalted", ChartTables.dignity(4, 6)); // Mercury in Virgo
		assertEquals("Own", ChartTables.dignity(4, 3));
		assertEquals("Debilitated", ChartTables.dignity(7, 1));
		assertEquals("Enemy", ChartTables.dignity(1, 2)); // Sun in Venus' sign
	}
}
