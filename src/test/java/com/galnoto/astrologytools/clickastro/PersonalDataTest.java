/*
 * Covers entering birth data on PersonalDataActivity, reopening it through FileOpenActivity from
 * the Sub Lord screen, and swipe navigation between screens. A record is one newline-separated
 * string: name, date and time, place, latitude, longitude and time zone. After a save it is
 * expected in AppGlobals.lastSaved[0] and in the LastSaved[0] preference, and a file named after
 * the person is kept in the PERSON_DATA directory.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {
    /**
     * A second profile with different values is made current before the saved one is opened, so
     * the final check proves the current profile was replaced.
     */
    private static final String OTHER = "Other\n2000-01-01 12:00\nDelhi,India\n28.37N\n077.13E\n05.30E";

    /**
     * Fills the form, picks the place through an activity result and taps Save; "06:45" is saved
     * while "6:45" is rejected, as badTimeIsNotSaved shows.
     */
    private static PersonalDataActivity enter(String name, String date, String time) {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        ((EditText) data.findViewById(R.id.bd_name)).setText(name);
        ((EditText) data.findViewById(R.id.bd_date)).setText(date);
        ((EditText) data.findViewById(R.id.bd_time)).setText(time);
        data.findViewById(R.id.btnPDPlace).performClick();
        Intent picker = shadowOf(data).getNextStartedActivityForResult().intent;
        // The picker returns only the place name; the saved record still gets coordinates and zone
        // for it, 13.05N, 080.16E and 05.30E for Chennai.
        shadowOf(data).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("place_id", "Chennai,India"));
        data.findViewById(R.id.btnPDSave).performClick();
        return data;
    }

    /** The class name of the screen a swipe from fromX to toX starts, null if none. */
    private static String swipe(Activity screen, float fromX, float toX) {
        // A down at fromX and an up 50 ms later at toX, both at y 300, form a horizontal fling:
        // from 300 to 20 is a leftward swipe, and from 20 to 300 is rightward.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 300, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call sees only the screen that its
        // own swipe started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void enterSaveAndOpenFromTheList() {
        PersonalDataActivity data = enter("Ravi", "1980-05-17", "06:45");
        String saved = "Ravi\n1980-05-17 06:45\nChennai,India\n13.05N\n080.16E\n05.30E";
        assertEquals(saved, AppGlobals.lastSaved[0]);
        assertEquals(saved, data.getSharedPreferences("AppSettings", 0).getString("LastSaved[0]", ""));

        AppSettings.setCurrentData(OTHER);
        SubLordActivity subLord = Robolectric.buildActivity(SubLordActivity.class).setup().get();
        subLord.findViewById(R.id.TitleBarSL).performClick();
        Intent chooser = shadowOf(subLord).getNextStartedActivityForResult().intent;
        FileOpenActivity open = Robolectric.buildActivity(FileOpenActivity.class, chooser).setup().get();
        // The list has no id to look up, so it is reached as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) open.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ravi", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        // The chooser's result is passed back by hand, because Robolectric does not route results
        // between activities.
        shadowOf(subLord).receiveResult(chooser, shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
        // toData rebuilds the full newline-separated string, so equality shows that the whole
        // record was loaded, not just the name.
        assertEquals(saved, AppSettings.currentProfile.toData());
    }

    @Test
    public void badTimeIsNotSaved() {
        PersonalDataActivity data = enter("Ravi", "1980-05-17", "6:45");
        assertEquals(data.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
        // Besides the error toast, no file named after the person may appear in PERSON_DATA.
        assertFalse(new File(data.getDir("PERSON_DATA", 0), "Ravi").exists());
    }

    @Test
    public void swipesFromSubLordAndData() {
        SCMainActivity.accessMode = ModeConstants.ModeA; // swipes are off in ModeZ
        AppSettings.setCurrentData(OTHER);
        SubLordActivity subLord = Robolectric.buildActivity(SubLordActivity.class).setup().get();
        // From Sub Lord, a leftward swipe goes to Data and a rightward one to Yogas; from Data, a
        // rightward swipe returns to Sub Lord.
        assertEquals(PersonalDataActivity.class.getName(), swipe(subLord, 300, 20));
        assertEquals(YogasActivity.class.getName(), swipe(subLord, 20, 300));
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals(SubLordActivity.class.getName(), swipe(data, 20, 300));
        assertNull(swipe(data, 300, 20)); // Data ends the chain
    }
}
