/*
 * Appends one event to the buffer file while holding the owner's lock, and falls back to the
 * preference buffer when file I/O fails. It always releases the lock and restarts the flush timer
 * afterwards.
 */
package com.payumoney.core.analytics;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppendEventTask implements Runnable {

    final String eventJson;
    final AnalyticsBuffer owner;

    AppendEventTask(AnalyticsBuffer owner, String eventJson) {
        this.owner = owner;
        this.eventJson = eventJson;
    }

    @Override
    public final void run() {
        while (owner.locked) ;

        owner.acquireLock();

        try {
            JSONObject event = new JSONObject(eventJson);
            String str = AnalyticsBuffer.readFile(owner.context, owner.fileName);
            JSONArray array;

            if (str != null && !str.equalsIgnoreCase("")) {
                try {
                    array = new JSONArray(str);
                } catch (JSONException e) {
                    // Unreadable content, e.g. from an interrupted write, is replaced by a new
                    // array, so this and later events are kept.
                    array = new JSONArray();
                }
            } else {
                array = new JSONArray();
            }

            // The file is opened only after reading, because private mode truncates it. The whole
            // array is rewritten, so two stored events plus this one are written as three.
            FileOutputStream createData = owner.context.openFileOutput(owner.fileName, Context.MODE_PRIVATE);
            array.put(array.length(), event);
            try {
                createData.write(array.toString().getBytes());
            } finally {
                createData.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed read or write the event goes to the preference buffer instead, where
            // the next flush merges it into the file.
            owner.postEventAsync(eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.locked = false;

            if (owner.flushTimer != null)
                owner.flushTimer.cancel();

            // Restarting the timer on each append delays the flush until one interval has passed
            // with no further appends.
            owner.flushTimer = new Timer();
            owner.flushTimer.schedule(new FlushTimerTask(owner), owner.flushIntervalMs);
        }
    }
}
