/*
 * Appends one event to the JSON array kept in shared preferences under the owner's file name and
 * buffer key. It is used while the file is locked or could not be written.
 */
package com.payumoney.core.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.payumoney.core.utils.StorageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class PersistEventTask implements Runnable {

    final String eventJson;
    final AnalyticsBuffer owner;

    PersistEventTask(AnalyticsBuffer owner, String eventJson) {
        this.owner = owner;
        this.eventJson = eventJson;
    }

    @Override
    public final void run() {
        try {
            while (owner.uploading) ;
            String eventArrayJSONStr = StorageUtils.getPreference(owner.context, owner.fileName, owner.bufferKey);
            JSONArray eventArray;
            if (eventArrayJSONStr != null && !eventArrayJSONStr.equalsIgnoreCase("")) {
                eventArray = new JSONArray(eventArrayJSONStr);
            } else {
                eventArray = new JSONArray();
            }
            JSONObject event = new JSONObject(eventJson);
            eventArray.put(event);
            Context context = owner.context;
            SharedPreferences.Editor editor = context.getSharedPreferences(owner.fileName, Context.MODE_PRIVATE).edit();
            editor.putString(owner.bufferKey, eventArray.toString());
            // commit writes synchronously, so the buffer is stored before the thread ends.
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
