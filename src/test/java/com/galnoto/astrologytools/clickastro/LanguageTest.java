/*
 * Starts the home screen offline to reach its grid, switches the language on LanguageActivity,
 * then resumes the home screen and checks that the grid is relabelled. The two screens are linked
 * only through the AppSettings preferences and the home activity's needsRefresh flag.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void choosingALanguageRelabelsTheHomeGrid() {
        Context context = RuntimeEnvironment.getApplication();
        // Offline, for a user the server has seen before, the start goes straight to the home grid.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A recent last_server_date, together with no active network, marks the user as known, so
        // creation lands on the grid without any first-launch flow.
        context.getSharedPreferences("ONLINEPROT", 0).edit().putLong("last_server_date", System.currentTimeMillis()).commit();
        // Only create() runs here; start and resume are held back so that the later resume is the
        // one that must rebuild the grid.
        ActivityController<SCMainActivity> controller = Robolectric.buildActivity(SCMainActivity.class).create();
        SCMainActivity home = controller.get();
        home.loadUsageState();
        assertEquals("Raasi", ((GridView) home.findViewById(R.id.gridview)).getAdapter().getItem(1));

        home.needsRefresh = false; // set by the offline start; here only the language change may set it
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The click alone must store the code "MAL"; there is no separate save step.
        language.findViewById(R.id.rbMalayalam).performClick();
        assertEquals("MAL", context.getSharedPreferences("AppSettings", 0).getString("Language", ""));
        controller.start().resume();
        // The label is compared with the MAL_CP_Raasi resource rather than with literal text.
        assertEquals(home.getString(R.string.MAL_CP_Raasi),
                ((GridView) home.findViewById(R.id.gridview)).getAdapter().getItem(1));
    }
}
