/*
 * Runs NotificationService against the WithServer test server, which serves a JSON list of
 * notifications, and counts what gets posted. In these tests a notification dated today is posted
 * once and its id is stored as lastShownAd in AppSettings. A rerun with the same id posts nothing,
 * and a past date posts nothing and stores nothing. The last test checks that a second start
 * during a fetch still leaves the first wake lock released after destroy.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest extends WithServer {

    /** Serves one notification dated date, runs the service; returns the posted notifications. */
    private static int postedFor(String date) {
        // The payload is one WEB notification with id "7"; only its date changes between calls, so
        // the date and the stored id decide the outcome.
        AppServer.setNotifications("[{\"id\":\"7\",\"date\":\"" + date + "\",\"type\":\"WEB\",\"class\":\"\","
                + "\"bigpic\":\"\",\"info\":\"http://127.0.0.1/offer\",\"title\":\"New offer\",\"message\":\"Hi\"}]");
        Context context = RuntimeEnvironment.getApplication();
        // Background data is on in every run, so a count of zero comes from the date or the stored
        // id, not from connectivity.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        // Running AsyncTask bodies inline makes the fetch finish inside startCommand; idling the
        // main looper then delivers its callbacks before counting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is of notifications still held by the shadow manager, which is why the first
        // test cancels all before its second call.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void postsTodaysNotificationOnce() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertEquals(1, postedFor(today));
        // The string id "7" is stored as the int 7, and the second call below must then post
        // nothing.
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0).getInt("lastShownAd", 0));
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertEquals(0, postedFor(today)); // already shown
    }

    @Test
    public void postsNothingForAnOldDate() {
        // A skipped notification leaves lastShownAd at its 0 default, so it is not marked as
        // shown.
        assertEquals(0, postedFor("2001-01-01"));
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("AppSettings", 0).getInt("lastShownAd", 0));
    }

    @Test
    public void aSecondStartWhileFetchingReleasesTheWakeLockAtTheEnd() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        // An executor that drops the task keeps the first fetch pending, so the second
        // startCommand arrives while it is in progress.
        ShadowPausedAsyncTask.overrideExecutor(fetch -> { }); // the first fetch is still running
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // This is the wake lock taken by the first start; it must not be held once the second
        // start and destroy have run.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        service.startCommand(0, 2).destroy();
        assertFalse(first.isHeld());
    }
}
