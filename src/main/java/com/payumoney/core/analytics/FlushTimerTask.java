/*
 * Timer task that, under the owner's lock and only when the network is available, gathers the
 * file's events and the preference buffer into one array and uploads it. mergeEvents first moves
 * the preference events into the file, so the file then holds everything that is sent. When there
 * is nothing to send, the timer is cancelled. After the lock is released, a new flush is scheduled
 * whenever the preference buffer still holds text.
 */
package com.payumoney.core.analytics;

import com.payumoney.core.utils.CommonUtils;
import com.payumoney.core.utils.StorageUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FlushTimerTask extends TimerTask {

    final AnalyticsBuffer owner;

    FlushTimerTask(AnalyticsBuffer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (owner.locked) ;

        owner.acquireLock();

        if (CommonUtils.isNetworkAvailable(owner.context) && owner.context != null) {

            String str;
            // If reading the file throws, the task still tries to send the preference events,
            // starting from an empty array. It then releases the lock and rethrows.
            try {
                str = AnalyticsBuffer.readFile(owner.context, owner.fileName);
            } catch (Throwable t) {
                try {
                    JSONArray eventArray;
                    if (!"".equalsIgnoreCase("")) {
                        eventArray = new JSONArray("");
                    } else {
                        eventArray = new JSONArray();
                    }
                    // Check the size of JSONArray in SP, to determine if a 'flush' candidate exists
                    if (StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey).length() > 1) {
                        owner.uploading = true;

                        // Merge common thread JSONArray and pending events in SP
                        JSONArray pendingEvents = new JSONArray(StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey));
                        eventArray = owner.mergeEvents(eventArray, pendingEvents);
                    }

                    // Upload the events if any are pending
                    if (eventArray.length() > 0) {
                        JSONObject postObj = new JSONObject();
                        try {
                            postObj.put("d", eventArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new HttpPoster().upload("https://api.clevertap.com/1/upload", postObj.toString(), owner);
                    } else {
                        owner.flushTimer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.locked = false;
                throw t;
            }

            try {
                JSONArray eventArray;
                if (str != null && !str.equalsIgnoreCase("")) {
                    eventArray = new JSONArray(str);
                } else {
                    eventArray = new JSONArray();
                }
                // Check the size of JSONArray in SP, to determine if a 'flush' candidate exists
                if (StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey).length() > 1) {
                    owner.uploading = true;

                    // Merge common thread JSONArray and pending events in SP
                    JSONArray pendingEvents = new JSONArray(StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey));
                    eventArray = owner.mergeEvents(eventArray, pendingEvents);
                }

                // Upload the events if any are pending
                if (eventArray.length() > 0) {
                    // The upload body wraps the array as {"d": [...]}.
                    JSONObject postObj = new JSONObject();
                    try {
                        postObj.put("d", eventArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new HttpPoster().upload("https://api.clevertap.com/1/upload", postObj.toString(), owner);
                } else {
                    owner.flushTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        owner.locked = false;

        // This check comes after the lock is released. Events stored in the preferences while this
        // run held the lock, or while the network was down, get another flush one interval later.
        if (StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey).length() > 1) {
            if (owner.flushTimer != null)
                owner.flushTimer.cancel();

            owner.flushTimer = new Timer();
            owner.flushTimer.schedule(new FlushTimerTask(owner), owner.flushIntervalMs);
        }
    }
}
