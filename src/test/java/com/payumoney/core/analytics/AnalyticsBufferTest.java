package com.payumoney.core.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.payumoney.core.utils.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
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
    private static final String FILE = "com.payumoney.core.analytics";

    @Test
    public void clevertapEventIsBufferedAndMergedWithHeldEvents() throws Exception {
        // The buffer is a process-wide singleton; start it on this test's context.
        Field instance = AnalyticsBuffer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("analytics_buffer_key", "[{\"evtName\":\"Held\"}]").commit();

        AnalyticsTracker.track(context, "Dropped", new HashMap(), "firebase");
        AnalyticsTracker.track(context, "Paid", new HashMap(), "CleverTap");
        File file = new File(context.getFilesDir(), FILE);
        for (int i = 0; i < 500 && file.length() == 0; i++) {
            Thread.sleep(10);
        }
        new FlushTimerTask(AnalyticsBuffer.getInstance(context, FILE)).run();

        JSONArray events = new JSONArray(AnalyticsBuffer.readFile(context, FILE));
        assertEquals(2, events.length());
        assertEquals("Paid", events.getJSONObject(0).getString("evtName"));
        assertEquals("Android", events.getJSONObject(0).getJSONObject("evtData").getString("Platform"));
        assertEquals("Held", events.getJSONObject(1).getString("evtName"));
        assertEquals("", StorageUtils.getPreference(context, FILE, "analytics_buffer_key"));
    }
}
