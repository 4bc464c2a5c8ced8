/*
 * Static entry point that forwards an event to the shared buffer under a fixed file name, but only
 * when the provider matches one name compared ignoring case; events for other providers are
 * dropped.
 */
package com.payumoney.core.analytics;

import android.content.Context;

import java.util.HashMap;

public final class AnalyticsTracker {

    /**
     * Default Constructor
     */
    public AnalyticsTracker() {
    }

    /**
     * Method to track event
     */
    static public void track(Context context, String eventName, HashMap eventPropertiesMap, String provider) {
        if (provider.equalsIgnoreCase("clevertap")) {
            AnalyticsBuffer.getInstance(context, "com.payumoney.core.analytics").trackEvent(eventName, eventPropertiesMap);
        }

    }
}
