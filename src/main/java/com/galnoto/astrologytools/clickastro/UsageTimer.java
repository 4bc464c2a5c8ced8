package com.galnoto.astrologytools.clickastro;

import android.os.SystemClock;

/** Counts usage seconds from a start value, in steps of interval ms, while started. */
public class UsageTimer {
	public int interval = 1000;
	private final int startSeconds;
	private long startedAt = -1;
	private long runMillis;

	public UsageTimer(int startSeconds) {
		this.startSeconds = startSeconds;
	}

	public void start() {
		if (startedAt < 0) {
			startedAt = SystemClock.elapsedRealtime();
		}
	}

	public void stop() {
		if (startedAt >= 0) {
			runMillis += SystemClock.elapsedRealtime() - startedAt;
			startedAt = -1;
		}
	}

	/** Seconds, including the start value. */
	public long getElapsed() {
		long millis = runMillis + (startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt);
		return startSeconds + millis / interval * interval / 1000;
	}
}
