package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.AppServer;

/**
 * Drives SCMainActivity against a local AppServer whose base URL is passed through the
 * astro.server system property. It covers the first start (permission, consent, phone dialog,
 * licence refusal and a retry), the English grid labels, opening screens in ModeZ, the default
 * place dialog, and the options menu and exit prompt. Flags in AppGlobals, OnlineProtection and
 * SCMainActivity are static and carry over from one test to the next, so setUp resets them and
 * makes AsyncTask work run inline. tearDown clears the property and stops whatever server the test
 * started.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * Set by home() or by the retry test so that tearDown can stop it.
	 */
	private AppServer server;
	private ActivityController<SCMainActivity> controller;

	@Before
	public void setUp() {
		AppGlobals.contactDialogShown = true; // the first start's phone prompt is behind us (see firstStart)
		AppGlobals.placeUpdated = false;
		// One chained assignment sets all three to null.
		OnlineProtection.installedDate = OnlineProtection.serverDate = SCMainActivity.lastCheckTime = null;
		// AsyncTask work runs on the calling thread, so it finishes before the next step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		System.clearProperty("astro.server");
		if (server != null) server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 300 rounds of idling then sleeping 100 ms, about 30 s; it does not fail on
		// timeout, and the last idle runs whatever was posted during the final sleep.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(100);
		}
		idle();
	}

	/** The first start of a new user (also the README's start, AppStart): show gets each step's screen. */
	static SCMainActivity firstStart(BiConsumer<String, View> show) throws Exception {
		// Both flags are cleared so that onCreate takes the first-start path, consent and phone
		// dialogs included.
		AppGlobals.oncreated = AppGlobals.contactDialogShown = false;
		OnlineProtection.installedDate = null;
		// Port 0 lets the system choose a free port; baseUrl reports it.
		AppServer server = AppServer.start(0);
		System.setProperty("astro.server", server.baseUrl());
		try {
			SCMainActivity activity = Robolectric.buildActivity(SCMainActivity.class).setup().get();
			show.accept("Start: the phone-state permission is asked for", activity.getWindow().getDecorView());
			assertEquals(Manifest.permission.READ_PHONE_STATE,
					shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
			shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			// Robolectric does not call the result back on its own, so request code 123 and grant
			// result 0 (granted) are passed in directly.
			activity.onRequestPermissionsResult(123, new String[] { Manifest.permission.READ_PHONE_STATE }, new int[] { 0 });
			idle();
			show.accept("Splash", activity.getWindow().getDecorView());
			AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
			show.accept("Consent dialog", consent.getWindow().getDecorView());
			assertEquals("Welcome to " + activity.getString(R.string.app_name), shadowOf(consent).getTitle().toString());
			assertTrue(shadowOf(consent).getMessage().toString().endsWith("allow us to keep your app usage data & email."));
			consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Waits until the consent dialog has been replaced by the next dialog.
			waitFor(() -> ShadowDialog.getLatestDialog() != consent);
			// Accepting stores "1" under allowSendData in the AppSettings preferences.
			assertEquals("1", activity.getSharedPreferences("AppSettings", 0).getString("allowSendData", ""));
			Dialog phone = ShadowDialog.getLatestDialog();
			show.accept("After Accept (allowSendData=" + OnlineProtection.allowSendData + ")", phone.getWindow().getDecorView());
			phone.findViewById(R.id.btnPDPhoneCancel2).performClick();
			// Cancelling the phone dialog moves on to the licence check, which the server refuses,
			// and the NoInternetDialog appears.
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoInternetDialog);
			show.accept("After the server's answer to the licence check", ShadowDialog.getLatestDialog().getWindow().getDecorView());
			assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetDialog);
			return activity;
		} finally {
			// The finally block clears the property and stops the server even when an assertion
			// fails.
			System.clearProperty("astro.server");
			server.stop();
		}
	}

	/** The home grid of the given launch: the server refuses the start's check, the test steps past it (onNavigate(1)). */
	private SCMainActivity home(int launch) throws Exception {
		server = AppServer.start(0);
		System.setProperty("astro.server", server.baseUrl());
		controller = Robolectric.buildActivity(SCMainActivity.class).setup();
		SCMainActivity activity = controller.get();
		// The count is stored as launch - 1 and reloaded by loadUsageState, so the activity
		// behaves as that launch; home(1) acts as the first launch and home(2) as a later one.
		activity.getSharedPreferences("ONLINEPROT", 0).edit().putInt("app_execution_count", launch - 1).commit();
		activity.loadUsageState();
		idle();
		// Without this dismissal the check's dialog would still be the latest dialog.
		ShadowDialog.getLatestDialog().dismiss(); // the check's NoInternetDialog
		activity.onNavigate(1);
		// Clears the intents recorded so far so that later getNextStartedActivity calls see only
		// what the test itself starts.
		shadowOf(activity).clearNextStartedActivities(); // the permission request of onCreate
		return activity;
	}

	private static void tap(SCMainActivity home, int position) {
		GridView grid = home.findViewById(R.id.gridview);
		// The item view comes from the adapter, and the position also serves as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
	}

	@Test
	public void firstStartShowsConsentThenTheLicenceRefusal() throws Exception {
		firstStart((step, screen) -> { });
		// Retry: the request goes again, flagged as a retry, through a recorder in front of the server replacement.
		server = AppServer.start(0);
		List<String> requests = new ArrayList<>();
		HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		recorder.createContext("/", ex -> {
			String uri = ex.getRequestURI().toString();
			requests.add(URLDecoder.decode(uri, "UTF-8"));
			// baseUrl ends in "/" and the URI begins with one, so the leading slash is removed
			// before joining them.
			HttpURLConnection forward = (HttpURLConnection) new URL(server.baseUrl() + uri.substring(1)).openConnection();
			int status = forward.getResponseCode();
			// Error statuses are read from the error stream, so a refusal still reaches the app
			// with its status and body.
			byte[] body = (status < 400 ? forward.getInputStream() : forward.getErrorStream()).readAllBytes();
			ex.sendResponseHeaders(status, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		recorder.start();
		// Only requests sent after this point go through the recorder.
		System.setProperty("astro.server", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
		Dialog refused = ShadowDialog.getLatestDialog();
		refused.findViewById(R.id.button_retry).performClick();
		// Waits until the retry has replaced the refusal dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != refused);
		recorder.stop(0);
		// The decoded request URIs must carry "app_init_retry":"true".
		assertTrue(String.join("\n", requests).contains("\"app_init_retry\":\"true\""));
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetDialog); // refused again
	}

	@Test
	public void homeGridLabelsInEnglish() throws Exception { // another language: LanguageTest
		ListAdapter grid = ((GridView) home(2).findViewById(R.id.gridview)).getAdapter();
		List<Object> labels = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++) labels.add(grid.getItem(i));
		assertEquals(Arrays.asList("Horoscope", "Raasi", "Amsaka", "Bhava", "Spudam", "Strength", "Prashna", "Dasa",
				"Astro Time", "Astro Day", "Papa Points", "Bhava Bala", "Shad Bala", "A Varga", "S Varga", "Yogas",
				"Sub Lord", "Data", "Matching", "Muhurtham", "Settings", "Help", "About", "Buy Report", "Language"), labels);
	}

	@Test
	public void gridOpensAFreeScreenAndRefusesARestrictedOneInModeZ() throws Exception {
		SCMainActivity home = home(2);
		// Position 7 is Dasa in the grid order checked above.
		tap(home, 7); // Dasa: the server refuses the date check
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		tap(home, 1); // Raasi
		// The refused date check has left the app in ModeZ.
		assertEquals(ModeConstants.ModeZ, SCMainActivity.accessMode);
		assertEquals(RasiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		Dialog loading = ShadowDialog.getLatestDialog(); // "Please wait..." of the tap
		assertTrue(loading.isShowing());
		// Pausing the home activity must also close its loading dialog.
		controller.pause(); // Raasi now covers the home screen
		assertFalse(loading.isShowing());
		tap(home, 7); // Dasa within the 7 minutes after the check: refused in ModeZ, nothing opens
		assertFalse(AppGlobals.accessAllowed);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void defaultPlaceDialogSavesAPickedPlace() throws Exception {
		// On the first launch, tapping Raasi opens the default place dialog before the screen.
		SCMainActivity home = home(1);
		tap(home, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Button place = dialog.findViewById(R.id.autoCompleteDefPlace5);
		assertEquals("Delhi,India,NCT", place.getText().toString());
		place.performClick();
		Intent picker = shadowOf(home).getNextStartedActivity();
		assertEquals(PlacePickerActivity.class.getName(), picker.getComponent().getClassName());
		PlacePickerActivity pick = Robolectric.buildActivity(PlacePickerActivity.class, picker).setup().get();
		// The picker's content holds a text field and a list as its first two children.
		ViewGroup list = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) list.getChildAt(0)).setText("chenn"); // the picker lists the places holding what is typed
		((ListView) list.getChildAt(1)).performItemClick(null, 0, 0);
		// The picker's result is handed back to the home activity as its activity result.
		shadowOf(home).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		idle();
		dialog.findViewById(R.id.btnDefPlaceOK5).performClick();
		idle();
		SharedPreferences prefs = home.getSharedPreferences("AppSettings", 0);
		// OK saves the place, latitude, longitude and time zone of the picked entry under separate
		// keys in the AppSettings preferences.
		assertEquals("Chennai,India 13.05N 080.16E 05.30E", prefs.getString("Place", "") + " "
				+ prefs.getString("Latitude", "") + " " + prefs.getString("Longitude", "") + " " + prefs.getString("TimeZone", ""));
		// After saving, the Raasi screen that was tapped opens.
		assertEquals(RasiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitConfirmation() throws Exception {
		SCMainActivity home = home(2);
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu); // Home, Astro Time, Data, Raasi, Settings
		// The menu is expected to hold exactly five items.
		assertEquals(5, menu.size());
		home.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Back on the home screen asks for confirmation instead of finishing at once.
		home.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}
}
