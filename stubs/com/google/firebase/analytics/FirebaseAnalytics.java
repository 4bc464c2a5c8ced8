// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: events go to Logcat only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Events only go to Logcat; the real FirebaseAnalytics sends them to Firebase.
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
