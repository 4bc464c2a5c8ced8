package com.galnoto.astrologytools.clickastro;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage and trial protection state. SCMainActivity loads and saves the counters in the "ONLINEPROT"
 * preferences (installed_date, last_server_date, daily_usage_value, daily_offline_usage_value,
 * total_offline_usage_value, daily_quota_in_seconds, total_offline_quota_in_seconds, offline_expired,
 * app_execution_count, subscribed, phone_number, email, fb_shared, active_subscription, icon_clicks).
 */
public final class OnlineProtection {
	/** Length of the free trial (ModeA) counted from installedDate. */
	private static final int TRIAL_DAYS = 7;

	public static Calendar installedDate, lastServerDate, serverDate, currentTime;
	public static int dailyOfflineUsage, dailyQuota, dailyUsage, executionCount, subscriptionDays, totalOfflineQuota,
			totalOfflineUsage, launchState, statusCode, statusVersion, statusCount;
	public static int[] iconClicks = new int[25];
	public static boolean appInit, fbShared, initRetry, offlineExpired, subscribed, subscriptionMode,
			isPremium, requiresRegistration;
	public static String allowSendData = "", deviceId = "", email = "", phoneNumber = "", sessionId = "", statusInfo,
			statusKey;

	public static String defaultLanguage() {
		return "ENG";
	}

	/** Screen opened after start, in openDefaultScreen numbering (1 = Rasi). */
	public static String defaultForm() {
		return "1";
	}

	public static String defaultChart() {
		return "3";
	}

	/**
	 * Reads the server's reply to the init request (JSON). A reply without installed_date, server_date
	 * and the five status fields throws JSONException and changes nothing; SCMainActivity catches it.
	 */
	public static void parseServerResponse(String response) throws JSONException {
		JSONObject reply = new JSONObject(response);
		Calendar installed = date(reply.getLong("installed_date"));
		Calendar server = date(reply.getLong("server_date"));
		String info = reply.getString("status_info"), key = reply.getString("status_key");
		int code = reply.getInt("status_code"), version = reply.getInt("status_version"),
				count = reply.getInt("status_count");
		installedDate = installed;
		serverDate = server;
		currentTime = date(server.getTimeInMillis());
		statusInfo = info;
		statusKey = key;
		statusCode = code;
		statusVersion = version;
		statusCount = count;
		dailyQuota = reply.optInt("daily_quota_in_seconds", dailyQuota);
		totalOfflineQuota = reply.optInt("total_offline_quota_in_seconds", totalOfflineQuota);
		subscriptionDays = reply.optInt("subscription_days", 0);
		subscriptionMode = subscribed = reply.optBoolean("subscribed", false);
		offlineExpired = reply.optBoolean("offline_expired", offlineExpired);
		isPremium = reply.optBoolean("premium", false);
	}

	private static Calendar date(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	/** True once the later known server date is TRIAL_DAYS or more after installedDate. */
	public static boolean isTrialExpired() {
		Calendar now = serverDate;
		if (now == null || (lastServerDate != null && lastServerDate.after(now))) {
			now = lastServerDate;
		}
		if (installedDate == null || now == null) {
			return true;
		}
		return now.getTimeInMillis() - installedDate.getTimeInMillis() >= TRIAL_DAYS * 86400000L;
	}

	/** subscriptionDays is what the server reports as left of the subscription. */
	public static boolean isSubscriptionExpired() {
		return subscriptionDays <= 0;
	}

	public static Class<?> mainActivityClass() {
		return SCMainActivity.class;
	}

	/** Key for the store billing helper; the store connection here is a stand-in that checks none. */
	public static String getBillingKey() {
		return "";
	}

	public static boolean isRegistered() {
		return !email.equals("") || !phoneNumber.equals("");
	}
}
