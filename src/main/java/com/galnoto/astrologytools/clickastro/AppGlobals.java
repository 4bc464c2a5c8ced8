package com.galnoto.astrologytools.clickastro;

import android.content.Context;

/** Runtime state shared by the screens (not persisted here). */
public final class AppGlobals {
	public static boolean accessAllowed, activeSubscription, contactDialogShown, exitDirectly, oncreated,
			returningUser, startupInProgress, placeUpdated, skipSplashDelay;
	/** Total offline usage at load: the clamp baseline (OnlineProtection.totalOfflineUsage runs on). */
	public static int totalOfflineUsage, offlineLimit, screenCode, selectedPosition, lastSavedCount;
	public static String defaultPlaceName = "", defaultSmsGateway = "", selectedFile = "";
	/** Picked place as "28.40N", "077.13E", "05.30E" (read by SCMainActivity.savePlace). */
	public static String latitude = "28.40N", longitude = "077.13E", timeZone = "05.30E";
	/** The three LastSaved person data strings. */
	public static String[] lastSaved = { "", "", "" };
	public static float bodyTextSize = 14f, headerTextSize = 16f;
	public static SCMainActivity mainActivity;
	/** Context of the label file (StringLookup); set by SCMEProApplication. */
	public static Context appContext;
	/** Stopped when a screen is left by a swipe. */
	public static UsageTimer navigator = new UsageTimer(0);
}
