// Stand-in for the PayUmoney SDK's analytics upload service: no connection is opened, so nothing is uploaded and
// the events stay buffered.
package com.payumoney.core.analytics;

import java.net.HttpURLConnection;

public final class HttpPoster {
    AnalyticsBuffer analyticsBuffer;

    public void upload(String url, String body, AnalyticsBuffer buffer) {
        analyticsBuffer = buffer;
        new UploadTask(this).execute(url, body);
    }

    static HttpURLConnection createConnection(String url, String body, String contentType) {
        return null;
    }
}
