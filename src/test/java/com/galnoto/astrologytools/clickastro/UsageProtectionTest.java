/*
 * Tests how SCMainActivity decides access from connectivity, server contact and the
 * OnlineProtection counters, using a server address where every request fails. setUp resets the
 * static OnlineProtection and AppGlobals fields, because they persist between tests in one
 * process; each test then sets only what its case needs. Results are read from
 * SCMainActivity.accessState and accessMode, and private helpers are reached by reflection.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UsageProtectionTest {
	private SCMainActivity activity;
	private SharedPreferences online;

	@Before
	public void setUp() {
		System.setProperty("astro.server", "http://127.0.0.1:9/"); // nothing listens: every request fails
		activity = Robolectric.buildActivity(SCMainActivity.class).get();
		// The activity is built without create(), so its context field is set by hand.
		activity.context = activity;
		online = activity.getSharedPreferences("ONLINEPROT", 0);
		OnlineProtection.installedDate = OnlineProtection.serverDate = OnlineProtection.lastServerDate = null;
		OnlineProtection.statusInfo = null;
		OnlineProtection.offlineExpired = AppGlobals.activeSubscription = false;
		OnlineProtection.dailyQuota = 120;
	}

	@After
	public void tearDown() {
		// Clearing the property keeps this server address out of other tests.
		System.clearProperty("astro.server");
	}

	private void goOffline() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Runs LoadDataTask as on a first launch and returns the code its handler receives: get()
	 * waits for the background part, and idling delivers the main-thread result. The value stays 0
	 * if no handler ran.
	 */
	private int runLoadDataTask() throws Exception {
		int[] nav = { 0 };
		SCMainActivity.firstLaunch = true;
		LoadDataTask task = new LoadDataTask(activity);
		task.resultHandler = type -> nav[0] = type;
		task.execute();
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		return nav[0];
	}

	@Test
	public void onlineWithoutServerReplyAllowsOnlyModeZ() throws Exception {
		assertEquals(AccessMode.NoServerResponse, activity.computeAccessState(false));
		assertEquals(ModeConstants.ModeZ, SCMainActivity.accessMode);
		// The first launch's licence request is refused too: the no-internet dialog (code 2) follows.
		assertEquals(2, runLoadDataTask());
	}

	@Test
	public void offlineTotalQuotaUsedUpIsTotalExpired() {
		goOffline();
		// Usage equal to quota, 600 of 600, counts as used up; raising the quota to 900 leaves
		// 300, and the state becomes NoInternet.
		OnlineProtection.totalOfflineUsage = 600;
		OnlineProtection.totalOfflineQuota = 600;
		assertEquals(AccessMode.ModeZTotalExpired, activity.computeAccessState(false));
		assertEquals(ModeConstants.ModeZ, SCMainActivity.accessMode);
		OnlineProtection.totalOfflineQuota = 900;
		assertEquals(AccessMode.NoInternet, activity.computeAccessState(false));
		OnlineProtection.offlineExpired = true; // set by the server: blocks offline use without a subscription
		assertEquals(AccessMode.ModeZTotalExpired, activity.computeAccessState(false));
	}

	@Test
	public void countersOutliveARestartAndDailyQuotaExpires() {
		goOffline();
		// The stored counters describe a process that ran four times, with 120 daily and 300 total
		// offline usage, inside a 3600 total quota.
		online.edit().putLong("last_server_date", System.currentTimeMillis()).putInt("app_execution_count", 4)
				.putInt("daily_offline_usage_value", 120).putInt("total_offline_usage_value", 300)
				.putInt("total_offline_quota_in_seconds", 3600).commit();
		for (int run = 5; run <= 6; run++) {
			// Each pass clears installedDate and zeroes the counters in memory, so loadUsageState
			// must read everything back from ONLINEPROT.
			OnlineProtection.installedDate = null; // a new process
			OnlineProtection.totalOfflineUsage = OnlineProtection.dailyOfflineUsage = 0;
			ActivityController<SCMainActivity> controller = Robolectric.buildActivity(SCMainActivity.class).create();
			controller.get().loadUsageState();
			// Runs 5 and 6: the stored count of 4 grows by one per load, and the daily usage of
			// 120 equals the daily quota set in setUp, giving ModeZDailyExpired both times.
			assertEquals(run, OnlineProtection.executionCount);
			assertEquals(300, OnlineProtection.totalOfflineUsage);
			assertEquals(AccessMode.ModeZDailyExpired, SCMainActivity.accessState);
			controller.destroy();
			// Destroying the activity writes the new count back, so the next pass starts from it.
			assertEquals(run, online.getInt("app_execution_count", 0));
		}
	}

	@Test
	public void offlineUsageIsClampedToTheLimit() throws Exception {
		Method clamp = SCMainActivity.class.getDeclaredMethod("clampOfflineUsage", int.class);
		clamp.setAccessible(true);
		AppGlobals.totalOfflineUsage = 300;
		AppGlobals.offlineLimit = 350;
		// Usage adds to the total up to the limit: 300 plus 20 gives 320, while 300 plus 100 would
		// be 400 and is capped at 350.
		assertEquals(320, clamp.invoke(null, 20));
		assertEquals(350, clamp.invoke(null, 100));
	}

	@Test
	public void restrictedAndAlwaysFreeScreens() throws Exception {
		Method restricted = SCMainActivity.class.getDeclaredMethod("isRestrictedScreen", int.class);
		Method alwaysFree = SCMainActivity.class.getDeclaredMethod("isAlwaysFreeScreen", int.class);
		restricted.setAccessible(true);
		alwaysFree.setAccessible(true);
		// Screens 0, 1, 2, 17 and 20 to 24 are free and all others are restricted; of the free
		// ones, only 0 and 23 are always free.
		List<Integer> free = Arrays.asList(0, 1, 2, 17, 20, 21, 22, 23, 24);
		for (int i = 0; i < 25; i++) {
			assertEquals(!free.contains(i), restricted.invoke(null, i));
			assertEquals(i == 0 || i == 23, alwaysFree.invoke(null, i));
		}
		// Offline, an always-free screen is refused; another free screen opens.
		goOffline();
		OnlineProtection.totalOfflineQuota = 900;
		OnlineProtection.totalOfflineUsage = 0;
		online.edit().putInt("daily_offline_usage_value", 0).commit();
		AppGlobals.returningUser = true;
		activity.handleAccessDenied(0);
		assertFalse(AppGlobals.accessAllowed);
		// Screen 17 sets accessAllowed and also starts PersonalDataActivity, so handleAccessDenied
		// performs the navigation itself.
		activity.handleAccessDenied(17);
		assertTrue(AppGlobals.accessAllowed);
		assertEquals(PersonalDataActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
