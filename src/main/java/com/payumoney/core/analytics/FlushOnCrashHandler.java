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

    FlushOnCrashHandler(AnalyticsBuffer analyticsBuffer, Context context, Thread.UncaughtExceptionHandler
            defaultHandler) {
        this.analytics = analyticsBuffer;
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        // Try acquiring the lock
        while (analytics.locked) ;

        analytics.acquireLock();

        try {
            // Get the events saved in shared preferences
            if (StorageUtils.getPreference(analytics.context, analytics.fileName, analytics.bufferKey).length() > 0) {
                // The preference events follow the file's own events. Opening in private mode
                // truncates the file, so it is opened only after its events are read, and left
                // alone when there are no preference events.
                String fileEvents = AnalyticsBuffer.readFile(analytics.context, analytics.fileName);
                JSONArray event = fileEvents.length() > 0 ? new JSONArray(fileEvents) : new JSONArray();
                JSONArray eventsSP = new JSONArray(StorageUtils.getPreference(analytics.context, analytics.fileName, analytics.bufferKey).toString());
                for (int i = 0; i < eventsSP.length(); i++) {
                    JSONObject obj = eventsSP.getJSONObject(i);
                    event.put(event.length(), obj);
                }

                FileOutputStream createData = analytics.context.openFileOutput(analytics.fileName, Context.MODE_PRIVATE);
                createData.write(event.toString().getBytes());
                createData.close();

                // Clear the events from shared preferences
                StorageUtils.removePreference(context, analytics.fileName, analytics.bufferKey);
            }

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
