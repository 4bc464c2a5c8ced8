/*
 * Runs as a started service that, when the notify setting is on and background data is allowed,
 * holds a partial wake lock, loads the AppSettings preferences and launches FetchNotificationTask
 * with itself. The static showServerNotification takes that service, refreshes a cached JSON ad
 * list from the server, picks the first entry in list order whose numeric id exceeds the stored
 * lastShownAd and whose date is today, and posts it as a system notification. Tapping it opens
 * either a named in-app activity or NotificationWebView, which reads the target URL back from the
 * webview_url preference. The static fields keep the chosen ad's values between calls, and
 * onDestroy releases the wake lock.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationService extends Service {
	/**
	 * Static fields are overwritten with each shown ad's values and outlive the service instance,
	 * so they reflect the last ad shown in this process.
	 */
	public static String notificationType = "";
	public static String targetClassName = null;
	public static String infoUrl = null;
	public static String bigPictureUrl = "";
	/**
	 * Built once per process from the account fields, then reused for every later ad.
	 */
	public static String userData = null;
	private PowerManager.WakeLock wakeLock;
	FirebaseAnalytics analytics;
	SharedPreferences prefs;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	private int lagna = 0;
	private int star = 0;
	private int pendingAdCount = 0;
	private int retryCount = 0;

	/**
	 * Refreshes the ad list from the server and shows the first ad that is
	 * newer than the last shown one and dated today.
	 */
	static void showServerNotification(NotificationService service) {
		Intent targetIntent = null;
		// Requires service.prefs to be set already, which startFetch does before launching the
		// task.
		String query = "rt=" + AppSettings.encodeRequestType("NOTF") + "&id=" + OnlineProtection.deviceId + "&build=";
		String response = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath() + query, service);
		// Only a non-null response replaces the cache, so the last stored list is reused when the
		// request fails.
		if (response != null) {
			SharedPreferences.Editor editor = service.prefs.edit();
			editor.putString("serverAds", response);
			editor.commit();
		}
		try {
			JSONArray ads = new JSONArray(service.prefs.getString("serverAds", null));
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = new JSONObject(ads.getString(i));
				// Ids are parsed as base-10 integers and compared with the last shown one (default
				// 0). The first qualifying entry in array order wins, not the lowest id: with
				// lastShownAd 5 and ids 3, 7, 6, the entry with id 7 is chosen.
				if (Integer.parseInt(ad.getString("id"), 10) > service.prefs.getInt("lastShownAd", 0)) {
					String date = ad.getString("date");
					Calendar now = Calendar.getInstance();
					// The ad date must match today exactly in yyyy-MM-dd. The English locale keeps
					// the digits and format fixed whatever the device language is.
					if (date.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now.getTime()))) {
						notificationType = ad.getString("type");
						targetClassName = ad.getString("class");
						if (userData == null) {
							JSONObject user = new JSONObject();
							user.put("lang", nullToEmpty(AppSettings.language));
							user.put("place", nullToEmpty(AppSettings.place));
							user.put("email", nullToEmpty(AppSettings.getAccountEmail(service)));
							user.put("phone", nullToEmpty(AppSettings.phone));
							userData = user.toString();
						}
						bigPictureUrl = ad.getString("bigpic");
						infoUrl = ad.getString("info");
						// A picture URL longer than 10 characters also tags the info URL with
						// encoded user data, using '&' if it already has a query. For example,
						// "page?a=1" becomes "page?a=1&ujd=...&build=".
						if (bigPictureUrl.length() > 10) {
							infoUrl = infoUrl + (infoUrl.indexOf("?") >= 0 ? "&ujd=" : "?ujd=")
									+ com.avision.components.Encoder.encode(userData.getBytes()) + "&build=";
						}
						String title = ad.getString("title");
						String appTitle = service.getResources().getText(R.string.app_title).toString();
						String message = ad.getString("message");
						// Read as a string from a separate preferences file, defaulting to "1". A
						// non-numeric value throws, and the outer catch then skips the ad.
						int soundSetting = Integer.parseInt(service.getSharedPreferences(
								"com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE).getString("TTL_NOTIFY_SOUND", "1"), 10);
						NotificationManager manager = (NotificationManager) service
								.getSystemService(Context.NOTIFICATION_SERVICE);
						PendingIntent contentIntent;
						// INAPP ads open the named activity with its parent stack. Any failure,
						// such as an unknown class name, leaves contentIntent null, so the web
						// view fallback below is used.
						if (notificationType.equals("INAPP")) {
							try {
								targetIntent = new Intent(service, Class.forName(targetClassName));
								targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								android.support.v4.app.TaskStackBuilder stackBuilder = android.support.v4.app.TaskStackBuilder.create(service);
								stackBuilder.addNextIntentWithParentStack(targetIntent);
								contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
							} catch (Exception ex) {
								contentIntent = null;
							}
						} else {
							contentIntent = null;
						}
						if (targetIntent == null || contentIntent == null) {
							Intent webIntent = new Intent(service.getApplicationContext(), NotificationWebView.class);
							webIntent.putExtra("url", infoUrl);
							// NotificationWebView loads the URL from this preference and not from
							// the extra, so the commit must happen before the notification can be
							// tapped.
							SharedPreferences.Editor editor = service.prefs.edit();
							editor.putString("webview_url", infoUrl);
							editor.commit();
							contentIntent = PendingIntent.getActivity(service, 0, webIntent, 0);
						}
						// This legacy notification is kept only below Jelly Bean. Newer versions
						// replace it with the big-text one, and that in turn with the big-picture
						// one when a picture URL is present.
						Notification notification = new Notification(R.drawable.icon_starclockme, title,
								System.currentTimeMillis());
						Notification.Builder pictureBuilder = new Notification.Builder(service);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							Bitmap largeIcon = BitmapFactory.decodeResource(service.getResources(),
									R.drawable.icon_starclockme);
							android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(service)
									.setSmallIcon(R.drawable.icon_starclockme);
							android.support.v4.app.NotificationCompat.BigTextStyle style = new android.support.v4.app.NotificationCompat.BigTextStyle();
							style.setBigContentTitle(appTitle);
							style.bigText(message);
							builder.setStyle(style);
							builder.setLargeIcon(largeIcon);
							builder.setSmallIcon(R.drawable.icon_starclockme);
							builder.setContentIntent(contentIntent);
							builder.setAutoCancel(true);
							notification = builder.build();
						}
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && bigPictureUrl.length() > 10) {
							// Returns null if the download or decoding fails, and the notification
							// is still posted.
							Bitmap picture = downloadBitmap(bigPictureUrl);
							pictureBuilder.setAutoCancel(true);
							pictureBuilder.setTicker(appTitle);
							pictureBuilder.setContentTitle(title);
							pictureBuilder.setContentText(message);
							pictureBuilder.setSmallIcon(R.drawable.icon_starclockme);
							pictureBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(picture)
									.setBigContentTitle(appTitle).setSummaryText(message));
							pictureBuilder.setContentIntent(contentIntent);
							pictureBuilder.build();
							notification = pictureBuilder.getNotification();
						}
						// The title's hash is the notification id, so a later ad with the same
						// title replaces the earlier one.
						manager.notify(title.hashCode(), notification);
						if (soundSetting == 1) {
							try {
								Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
								RingtoneManager.getRingtone(service.getApplicationContext(), soundUri).play();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						service.analytics = FirebaseAnalytics.getInstance(service.getApplicationContext());
						Bundle params = new Bundle();
						params.putString("type", notificationType);
						service.analytics.logEvent("notificationReceivedGeneralAd", params);
						String encodedUrl;
						try {
							encodedUrl = URLEncoder.encode(infoUrl, "utf-8");
						} catch (UnsupportedEncodingException ex) {
							ex.printStackTrace();
							encodedUrl = "";
						}
						HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath() + "rt="
								+ AppSettings.encodeRequestType("NOTIFICATION_RECEIVED") + "&device_id=" + OnlineProtection.deviceId
								+ "&targetUrl=" + encodedUrl + "&build=", service);
						SharedPreferences.Editor editor = service.prefs.edit();
						// Recording the id only after posting means an ad that failed to show can
						// be retried. The return then limits each call to one notification.
						editor.putInt("lastShownAd", Integer.parseInt(ad.getString("id"), 10));
						editor.commit();
						return;
					}
				}
			}
		} catch (Exception ex) {
			// Any JSON, parse or lookup failure ends the whole pass with nothing shown and
			// lastShownAd unchanged.
			Log.e("scme", "Notification not shown", ex);
		}
	}

	private void startFetch() {
		// The int setting is turned into a string and parsed again. Only the value 1 (also the
		// default) enables fetching.
		boolean enabled = ParseUtils.toInt(getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE)
				.getInt("TTL_NOTIFY", 1) + "") == 1;
		if (!enabled)
			return;

		Log.e("scme", "Service Started");
		PowerManager mgr = (PowerManager) this.getSystemService(POWER_SERVICE);

		// One wake lock per service, held until onDestroy; a second start while the first is
		// still running keeps it.
		if (wakeLock == null) {
			wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AV_APP");
			wakeLock.acquire();
		}

		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		// With background data disabled the service stops itself at once, while still holding the
		// wake lock until onDestroy.
		if (!conMgr.getBackgroundDataSetting()) {
			stopSelf();
			return;
		}
		prefs = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		lagna = prefs.getInt("currentLagna", 0);
		star = prefs.getInt("currentStar", 0);
		// The task gets this service, whose prefs field was set just above.
		new FetchNotificationTask(this).execute();

	}

	static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		startFetch();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// This override does not call super, so the base behaviour of forwarding to onStart is
		// skipped and each start runs startFetch once.
		startFetch();
		// If the process is killed, the service is not recreated until it is started again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	/**
	 * Returns null on any connection or decoding error. The finally block disconnects whenever a
	 * connection was opened.
	 */
	static Bitmap downloadBitmap(String url) {
		Bitmap bmp = null;
		HttpURLConnection cn = null;
		try {
			cn = (HttpURLConnection) new URL(url)
					.openConnection();
			cn.setDoInput(true);
			cn.connect();
			try (InputStream in = cn.getInputStream()) {
				bmp = BitmapFactory.decodeStream(in);
			}
		} catch (Exception ex) {
		} finally {
			if (cn != null) {
				cn.disconnect();
			}
		}
		return bmp;
	}

}
