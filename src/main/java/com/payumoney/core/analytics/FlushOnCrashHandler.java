package com.payumoney.core.analytics;

import android.content.Context;

import com.payumoney.core.utils.StorageUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * On an uncaught exception, moves events waiting in shared preferences into the buffer file, then
 * passes the exception to the previous handler.
 */
final class FlushOnCrashHandler implements Thread.UncaughtExceptionHandler {

    final Context context;
    final AnalyticsBuffer analytics;
    final Thread.UncaughtExceptionHandler defaultHandler;

    FlushOnCrashHandler(AnalyticsBuffer analFlusher, Context context, Thread.UncaughtExceptionHandler
            defaultHandler) {
        this.analytics = analFlusher;
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        // Try acquiring the lock
        while (analytics.locked) ;

        analytics.acquireLock();

        try {
            // Opening in private mode without append truncates the file. Its earlier events are
            // replaced by the preference events, and the file is left empty when there are none.
            FileOutputStream createData = analytics.context.openFileOutput(analytics.fileName, Context.MODE_PRIVATE);

            // Get the events saved in shared preferences
            if (StorageUtils.getPreference(analytics.context, analytics.fileName, analytics.bufferKey).length() > 0) {
                JSONArray event = new JSONArray();
                JSONArray eventsSP = new JSONArray(StorageUtils.getPreference(analytics.context, analytics.fileName, analytics.bufferKey).toString());
                for (int i = 0; i < eventsSP.length(); i++) {
                    JSONObject obj = eventsSP.getJSONObject(i);
                    event.put(event.length(), obj);
                }

                createData.write(event.toString().getBytes());

                // Clear the events from shared preferences
                StorageUtils.removePreference(context, analytics.fileName, analytics.bufferKey);
            }

            createData.close();

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // The lock is released before the previous handler runs, since that handler may end the
        // process.
        analytics.locked = false;

        defaultHandler.uncaughtException(t, e);
    }
}
