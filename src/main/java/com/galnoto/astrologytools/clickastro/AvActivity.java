package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base activity of the app's screens. The static log helpers append short entries to the
 * "com.galnoto.astrologytools.clickastro" preferences, which SCMainActivity sends with the init request.
 */
public class AvActivity extends AppCompatActivity {
	private static long timingStart = SystemClock.elapsedRealtime();
	protected boolean initialized;

	public static void logEvent(String event, Context context) {
		append(context, "AppEventLog", event);
	}

	/** Logs the time since startTiming/initSession for a screen. */
	public static void logTiming(Context context, String screen, String label) {
		append(context, "StatsActivityTime", screen + ":" + label + "=" + (SystemClock.elapsedRealtime() - timingStart));
	}

	public static void startTiming() {
		timingStart = SystemClock.elapsedRealtime();
	}

	public static void initSession() {
		startTiming();
	}

	/** Adds entry to a ';'-separated log, keeping only its last 1000 characters. */
	static void append(Context context, String key, String entry) {
		SharedPreferences prefs = context.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
		String log = prefs.getString(key, "") + entry + ";";
		prefs.edit().putString(key, log.substring(Math.max(0, log.length() - 1000))).apply();
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}
}
