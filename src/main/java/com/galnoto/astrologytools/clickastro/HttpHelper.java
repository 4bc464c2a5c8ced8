package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain GET; the body as text, "" on any error (never null). */
public final class HttpHelper {
	public static String request(final String url, Context context) {
		// Some callers are on the UI thread, where Android refuses network access: wait for a worker there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			final String[] body = { "" };
			Thread worker = new Thread(() -> body[0] = request(url, null));
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return body[0];
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try (InputStream in = conn.getInputStream()) {
				return AppSettings.readText(in);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
	}
}
