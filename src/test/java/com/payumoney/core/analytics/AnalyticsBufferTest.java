/*
 * Checks the analytics buffer under Robolectric. Events tracked for CleverTap are written to a
 * file in the app's files directory, and a flush merges them with events held in shared
 * preferences under "analytics_buffer_key". Tracking must not leave pool threads running. The
 * crash handler keeps the buffered file and appends any held events. Each test resets the
 * singleton first, so the buffer it gets is built on the current application context.
 */
package com.payumoney.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.payumoney.core.utils.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsBufferTest {
    /**
     * Used both as the shared-preferences name and as the buffer file's name under getFilesDir().
     */
    private static final String FILE = "com.payumoney.core.analytics";

    /** The buffer is a process-wide singleton; starts it anew on this test's context. */
    private static Context freshBuffer() throws Exception {
        Field instance = AnalyticsBuffer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Both arguments are null because the field is static: no receiver is needed, and it is
        // set to null so the next getInstance builds a new buffer.
        instance.set(null, null);
        return RuntimeEnvironment.getApplication();
    }

    private static void hold(Context context, String events) {
        // commit() writes synchronously, so the held events are in place before any tracking or
        // flush reads them.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("analytics_buffer_key", events).commit();
    }

    @Test
    public void clevertapEventIsBufferedAndMergedWithHeldEvents() throws Exception {
        Context context = freshBuffer();
        hold(context, "[{\"evtName\":\"Held\"}]");

        // The firebase event must not reach the buffer; the later count of 2 and the event names
        // leave no room for "Dropped".
        AnalyticsTracker.track(context, "Dropped", new HashMap(), "firebase");
        AnalyticsTracker.track(context, "Paid", new HashMap(), "CleverTap");
        File file = new File(context.getFilesDir(), FILE);
        // The file is filled after track returns, so this polls up to 500 × 10 ms = 5 s until it
        // has bytes, then flushes.
        for (int i = 0; i < 500 && file.length() == 0; i++) {
            Thread.sleep(10);
        }
        // Runs the flush task directly instead of waiting for its timer.
        new FlushTimerTask(AnalyticsBuffer.getInstance(context, FILE)).run();

        JSONArray events = new JSONArray(AnalyticsBuffer.readFile(context, FILE));
        assertEquals(2, events.length());
        // New buffered events come first and held ones after; the buffered event's evtData also
        // gains Platform = "Android".
        assertEquals("Paid", events.getJSONObject(0).getString("evtName"));
        assertEquals("Android", events.getJSONObject(0).getJSONObject("evtData").getString("Platform"));
        assertEquals("Held", events.getJSONObject(1).getString("evtName"));
        // The preference is emptied once merged, so the held events are not added a second time.
        assertEquals("", StorageUtils.getPreference(context, FILE, "analytics_buffer_key"));
    }

    @Test
    public void eachEventLeavesNoThreadBehind() throws Exception {
        Context context = freshBuffer();
        int before = poolThreads();
        for (int i = 1; i <= 3; i++) {
            AnalyticsTracker.track(context, "Paid", new HashMap(), "CleverTap");
            // Each event reaches the file before the next one is tracked.
            for (int wait = 0; wait < 500 && AnalyticsBuffer.readFile(context, FILE).split("Paid").length <= i; wait++) {
                Thread.sleep(10);
            }
        }
        // Gives finished workers up to 2 s to exit before counting.
        for (int wait = 0; wait < 200 && poolThreads() > before; wait++) {
            Thread.sleep(10);
        }
        assertTrue(poolThreads() <= before);
    }

    private static int poolThreads() {
        // Counts threads whose names start with "pool-", the prefix used by the default thread
        // factory in Executors.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void aCrashKeepsTheBufferedEventsAndAddsTheHeldOnes() throws Exception {
        Context context = freshBuffer();
        // The last argument is a no-op handler, so calling uncaughtException here does not end the
        // test.
        FlushOnCrashHandler handler = new FlushOnCrashHandler(AnalyticsBuffer.getInstance(context, FILE), context, (t, e) -> { });
        Files.write(new File(context.getFilesDir(), FILE).toPath(), "[{\"evtName\":\"Buffered\"}]".getBytes());
        handler.uncaughtException(Thread.currentThread(), new RuntimeException());
        // With nothing held in preferences, the crash path leaves the buffered file exactly as it
        // was.
        assertEquals("[{\"evtName\":\"Buffered\"}]", AnalyticsBuffer.readFile(context, FILE));

        hold(context, "[{\"evtName\":\"Held\"}]");
        handler.uncaughtException(Thread.currentThread(), new RuntimeException());
        // Held events are appended after the buffered ones, and the preference is then cleared.
        assertEquals("[{\"evtName\":\"Buffered\"},{\"evtName\":\"Held\"}]", AnalyticsBuffer.readFile(context, FILE));
        assertEquals("", StorageUtils.getPreference(context, FILE, "analytics_buffer_key"));
    }
}
