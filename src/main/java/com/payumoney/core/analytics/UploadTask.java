/*
 * Background task that posts a body to a URL and deletes the buffered event file when the server
 * answers HTTP 200 with a status other than fail.
 */
package com.payumoney.core.analytics;

import android.os.AsyncTask;

import com.payumoney.core.utils.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadTask extends AsyncTask<String, Void, Void> {

    final HttpPoster poster;

    UploadTask(HttpPoster poster) {
        this.poster = poster;
    }

    @Override
    protected final Void doInBackground(String... urls) {

        int responseCode = 0;
        // urls[0] is the target URL and urls[1] is the request body.
        HttpURLConnection urlConnection = HttpPoster.createConnection(urls[0], urls[1], "application/json");

        if (urlConnection != null) {
            try {
                // If the response code cannot be read it stays 0. That is treated like any non-200
                // reply, and the file is kept for the next flush.
                responseCode = urlConnection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                try {
                    StringBuffer result = CommonUtils.readStream(urlConnection.getInputStream());
                    new StringBuilder("Response : ").append(result.toString());
                    JSONObject response = new JSONObject(result.toString());

                    // A body without a status field throws JSONException here. The exception is
                    // caught, so the events stay stored.
                    if (!response.getString("status").equalsIgnoreCase("fail")) {
                        // clear all stored events
                        poster.analyticsBuffer.clearStoredEvents();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            urlConnection.disconnect();
        }

        return null;
    }
}
