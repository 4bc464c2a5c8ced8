package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarMatchTest {
    /** The screen that the home grid's item opens through SCMainActivity's own navigation. */
    static <T extends Activity> T fromGrid(int item, Class<T> screen) {
        SCMainActivity home = Robolectric.buildActivity(SCMainActivity.class).get();
        home.openScreenByIndex(item);
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Picks the stars and system on the Star Match tab and opens the result screen. */
    private static TabviewStarmatchResult result(TabviewActivity tabs, int boyStar, int girlStar, int system) {
        ((Spinner) tabs.findViewById(R.id.boy_star)).setSelection(boyStar);
        ((Spinner) tabs.findViewById(R.id.girl_star)).setSelection(girlStar);
        ((Spinner) tabs.findViewById(R.id.match_system)).setSelection(system);
        tabs.findViewById(R.id.btn_star_match).performClick();
        return Robolectric.buildActivity(TabviewStarmatchResult.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    /** What TabviewStarmatchResult shows: "percent rows icons". */
    private static String match(TabviewActivity tabs, int boyStar, int girlStar, int system) {
        TabviewStarmatchResult result = result(tabs, boyStar, girlStar, system);
        TableLayout table = result.findViewById(R.id.tblMuhurtham);
        int icons = 0;
        for (int i = 0; i < table.getChildCount(); i++) {
            icons += ((TableRow) table.getChildAt(i)).getChildAt(1) instanceof ImageView ? 1 : 0;
        }
        return ((TextView) result.findViewById(R.id.txtPercentage)).getText() + " " + table.getChildCount() + " " + icons;
    }

    @Test
    public void sameStarAndAshwiniBharaniInEachSystem() {
        TabviewActivity tabs = fromGrid(18, TabviewActivity.class);
        // Ashwini on both sides; girl Ashwini with boy Bharani. Ashtakoota: 28 and 33 of 36 points, as almanac tables give.
        String[] expected = {"75.0% 10 10", "70.0% 10 10", "65.0% 10 10", "70.0% 10 10", "78.0% 12 0", "92.0% 12 0"};
        for (int system = 0; system < 3; system++) {
            assertEquals(expected[system * 2], match(tabs, 0, 0, system));
            assertEquals(expected[system * 2 + 1], match(tabs, 1, 0, system));
        }
    }

    @Test
    public void ashtakootaYoniIsTheSameEitherWayRound() {
        TabviewActivity tabs = fromGrid(18, TabviewActivity.class);
        // Anuradha (deer) and Ashwini (horse) give 3 yoni points whichever of the two is the girl's star.
        for (int[] stars : new int[][] {{0, 16}, {16, 0}}) {
            TableLayout table = result(tabs, stars[0], stars[1], 2).findViewById(R.id.tblMuhurtham);
            assertEquals("3", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(2)).getText().toString());
        }
    }
}
