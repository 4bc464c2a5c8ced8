/*
 * Exercises the Set7Activity settings list, the SettingsActivity form with its place picker and
 * Save button, and the backup of saved persons to external storage. In the list, rows 0 to 2 open
 * other screens, rows 3 to 5 show an info dialog, row 6 holds the notifications checkbox and row 8
 * fires a view intent. A backup file holds a checksum, a '#' and then the data; in the data each
 * person is written as its file name followed by the file's lines, joined by '|'.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import av.ephemeris.Ephemeris;
import com.google.android.gms.location.places.ui.PlacePickerActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void tap(ListView list, int position) {
        // The row view is taken from the adapter and passed in, so click listeners that read the
        // clicked view get a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void eachSettingsRowDoesItsJob() {
        Set7Activity set7 = Robolectric.buildActivity(Set7Activity.class).setup().get();
        ListView list = (ListView) set7.findViewById(R.id.settingsList);
        Class[] opened = {SettingsActivity.class, BuyingHistory.class, GetSupportActivity.class};
        for (int i = 0; i < 3; i++) {
            tap(list, i);
            Intent started = shadowOf(set7).getNextStartedActivity();
            assertEquals(opened[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(opened[i], started).setup(); // closes the progress rows 0 and 1 show
        }
        String[] titles = {"About Us", "Terms & Conditions", "Privacy Policy"};
        for (int i = 3; i < 6; i++) {
            tap(list, i);
            // Rows 3 to 5 share one infoDialog, retitled for each row; its yes button must dismiss
            // it before the next row is tapped.
            assertEquals(titles[i - 3], ((TextView) set7.infoDialog.findViewById(R.id.dlg_title)).getText().toString());
            set7.infoDialog.findViewById(R.id.btn_yes).performClick();
            assertFalse(set7.infoDialog.isShowing());
        }
        // Unticking the notifications box stores TTL_NOTIFY 0.
        list.getAdapter().getView(6, null, list).findViewById(-16711800).performClick();
        // The default of 1 makes a missing write fail; this value lives in a preferences file
        // named after the package, not in AppSettings.
        assertEquals(0, set7.getSharedPreferences("com.galnoto.astrologytools.clickastro", 0).getInt("TTL_NOTIFY", 1));
        tap(list, 8);
        // Only the ACTION_VIEW action is checked, not where the intent points.
        assertEquals(Intent.ACTION_VIEW, shadowOf(set7).getNextStartedActivity().getAction());
    }

    @Test
    public void savedSettingsAndPickedPlaceReachTheApp() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0);
        // Seeds Ayanamsa "0" with its base year and precession so the form loads existing values;
        // selecting item 1 then changes Ayanamsa to "1".
        prefs.edit().putString("Ayanamsa", "0").putInt("AyanamsaBYear", 200).putFloat("AyanamsaPrec", 50f).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Spinner) settings.form.findViewWithTag("Ayanamsa")).setSelection(1);
        settings.placeButton.performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(PlacePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The place lookup runs as an AsyncTask; running it inline and then idling the main looper
        // fills in the coordinates before Save is tapped.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PlacePickerActivity.EXTRA_PLACE_ID, "Mumbai,India"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btnSaveSettings).performClick();
        assertEquals("1", prefs.getString("Ayanamsa", ""));
        // Save must update the running app as well as the preferences: Ephemeris.ayanamsa and the
        // AppSettings fields change without a restart.
        assertEquals("1", Ephemeris.ayanamsa);
        assertEquals("Mumbai,India", AppSettings.place);
        // Mumbai resolves to 19.05N and 072.53E; latitude is read from the preferences and
        // longitude from AppSettings, which covers both destinations.
        assertEquals("19.05N", prefs.getString("Latitude", ""));
        assertEquals("072.53E", AppSettings.longitude);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // After saving, the activity reports RESULT_OK and finishes.
        assertTrue(settings.isFinishing());
    }

    /** Taps Backup and confirms the chosen directory; returns the toast it shows. */
    private static String backUp(SettingsActivity settings) {
        settings.findViewById(R.id.btnBackup).performClick();
        // The positive button accepts the directory offered in the dialog; idling then lets the
        // write and its toast finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backupOfTwoPersonsAndOfNone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With an empty PERSON_DATA directory, the backup stops with this toast.
        assertEquals("Nothing to Backup", backUp(settings));

        File persons = settings.getDir("PERSON_DATA", 0);
        Files.write(new File(persons, "Asha").toPath(), "Asha\n1990-05-01 10:30\nDelhi".getBytes());
        Files.write(new File(persons, "Ravi").toPath(), "Ravi\n1985-11-20 06:15\nChennai".getBytes());
        backUp(settings);
        File backupFile = new File(Environment.getExternalStorageDirectory(), "SCMEPro_DataBackup.dat");
        String backup = new String(Files.readAllBytes(backupFile.toPath()));
        // The data is everything after the first '#'; rebuilding the file from its checksum checks
        // the checksum, the separator and the data together.
        String data = backup.substring(backup.indexOf('#') + 1);
        assertEquals(AppSettings.checksum(data) + "#" + data, backup);
        // Only membership is checked, because the order in which persons are written is not fixed
        // by the test.
        assertTrue(data.contains("Asha|Asha|1990-05-01 10:30|Delhi"));
        assertTrue(data.contains("Ravi|Ravi|1985-11-20 06:15|Chennai"));

        // A full storage: the write fails, and the backup is reported as failed.
        Files.delete(backupFile.toPath());
        // Writes to /dev/full fail with no space left, so the write through this link fails.
        Files.createSymbolicLink(backupFile.toPath(), new File("/dev/full").toPath());
        assertEquals("Backup Failed !", backUp(settings));
    }
}
