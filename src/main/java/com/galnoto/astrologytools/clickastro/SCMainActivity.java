/*
 * Runs the app's home screen and the usage gate in front of every other screen. onCreate reads the
 * device id and asks for phone-state permission when it is blank, then continueStartup asks for
 * data-sharing consent when none is stored. It then restores usage counters from the ONLINEPROT
 * preferences and settings from the AppSettings preferences. With a network it starts a background
 * data load; without one it computes the access state and opens the default screen itself. The 25
 * home-grid positions built by buildMenuItems are the screen indexes used by openScreenByIndex and
 * the isRestrictedScreen, isAlwaysFreeScreen and isSpecialScreen checks. computeAccessState runs
 * the online and offline usage timers against the quotas and sets the static accessMode and
 * accessState, which handleAccessDenied and openDefaultScreen read before opening anything.
 */
package com.galnoto.astrologytools.clickastro;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import av.util.text.StringLookup;
import com.avision.components.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the rewarded-ad listener, the Places connection-failure listener and the access,
 * birth-data and result callbacks for its helper classes; most shared state lives in static
 * AppGlobals, AppSettings and OnlineProtection fields rather than here.
 */
public class SCMainActivity extends AvActivity implements RewardedVideoAdListener,
		GoogleApiClient.OnConnectionFailedListener, AccessStateProvider, BirthDataListener,
		ResultHandler {

	/**
	 * A fresh instance is created in each onCreate and stored here; nothing in this class reads it
	 * back.
	 */
	public SCMEProApplication application;

	/**
	 * Shared settings helper: loadPreferences calls initialize after reading preferences, and
	 * onDataUpdated calls refresh.
	 */
	public static AppSettings appHelper = new AppSettings();
	/**
	 * Assigned only at the end of onCreate, after continueStartup returns, and never on the
	 * blank-device-id path. Code that runs synchronously inside continueStartup, including
	 * loadPreferences when init reaches it, therefore sees null.
	 */
	private Bundle savedState;
	/**
	 * Set by showHome; onResume gives it a new adapter when needsRefresh is set.
	 */
	private GridView gridView = null;
	/**
	 * Static so the current ad object outlives this instance; initAds replaces it on every load or
	 * reload.
	 */
	public static RewardedVideoAd rewardedAd;
	/**
	 * Places client used in onActivityResult to fetch details of the picked place.
	 */
	private GoogleApiClient apiClient;
	/**
	 * Notified from onCreate when the device id comes back blank.
	 */
	static PermissionCallback permissionCallback;
	/**
	 * Set by handleAccessDenied and markDialogShown, and cleared each time showHome builds the
	 * grid.
	 */
	static boolean dialogshown;
	/**
	 * Reset in every onCreate, so the rating prompt in onBackPressed appears at most once per
	 * activity instance.
	 */
	private static boolean rateAppShown;
	/**
	 * Left null when the system-service lookup throws; AppSettings.getDeviceId receives whatever
	 * is stored here.
	 */
	public static TelephonyManager telephonyManager;
	public static boolean firstLaunch;
	/**
	 * Result of the last computeAccessState call; openDefaultScreen reads it, so it must be
	 * computed before that screen is chosen.
	 */
	public static AccessMode accessState;
	/**
	 * Coarse mode from computeAccessState; handleAccessDenied blocks restricted screens while it
	 * is ModeZ.
	 */
	public static ModeConstants accessMode = ModeConstants.ModeA;
	/**
	 * Table that getBaseUrl and getRequestPath index into. Reordering or inserting entries changes
	 * both results.
	 */
	static final String urlChars[] = { "s", "a", "k", "c", "i", "l",
			"o", "t", "r", "m", "h", "p", ":", "/", ".", "e" };
	private final static LatLngBounds sydneyBounds = new LatLngBounds(
			new LatLng(-34.041458, 150.790100), new LatLng(-33.682247,
					151.383362));
	/**
	 * Read only by isRecheckDue; null makes a recheck due.
	 */
	static Calendar lastCheckTime = null;
	/**
	 * Counts failed rewarded-ad loads; onRewardedVideoAdFailedToLoad stops reloading once it
	 * passes 5.
	 */
	int adFailCount = 0;
	AutocompleteFilter placeFilter;
	/**
	 * Button inside the default-place dialog built by handleAccessDenied; onActivityResult writes
	 * the picked place name into it, so it must exist before the picker result returns.
	 */
	Button placeButton;
	/**
	 * Reassigned to the ONLINEPROT preferences before each use, so its current value has no
	 * meaning between calls.
	 */
	SharedPreferences onlinePrefs;
	/**
	 * Counts online use while the trial is expired but the daily quota is not used up;
	 * computeAccessState snapshots and restarts it.
	 */
	public UsageTimer onlineUsageTimer;
	/**
	 * Counts offline or over-quota use; computeAccessState folds its elapsed value into the daily
	 * and total offline usage.
	 */
	public UsageTimer offlineUsageTimer;
	Context context;
	/**
	 * The AppSettings preferences; assigned in onCreate before the device id is saved and before
	 * continueStartup reads allowSendData from it.
	 */
	SharedPreferences appPrefs;
	private StringLookup stringLookup = new StringLookup();
	private final int startIndex = 0;
	Handler handler = new Handler();
	Handler uiHandler = new Handler();
	/**
	 * Request code for the place-autocomplete activity; onActivityResult matches the result
	 * against it.
	 */
	int placeRequestCode = 101;
	String rewardTag = "reward";
	/**
	 * Single listener instance that receives this activity, for views that route main-menu clicks
	 * back here.
	 */
	public View.OnClickListener clickListener = new MainMenuClickListener(this);
	/**
	 * Receives the asynchronous getPlaceById result started in onActivityResult.
	 */
	private ResultCallback placeResultCallback = new PlaceQueryCallback(this);

	/**
	 * Static bridge to the private init method for code outside this class.
	 */
	static void startInit(SCMainActivity activity, Bundle savedInstanceState) {
		activity.init(savedInstanceState);
	}

	// Stores the chosen place and its coordinates as the default place.
	static void savePlace(SCMainActivity activity, String place) {
		// AppGlobals.latitude is read as two degree digits, one skipped character and two minute
		// digits, then the direction. For example "28x40N" is stored as 28.40N and gives latDegree
		// 28, latMinute 40 and direction N. Longitude has three degree digits ("077x13E" gives
		// 077.13E, 77, 13, E), and the time zone uses the latitude layout ("05x30E" gives 05.30E).
		// Shorter strings throw StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		AppSettings.resetPlace();
		SharedPreferences.Editor editor = activity.appPrefs.edit();
		editor.putString("Place", place);
		editor.putString("Latitude", AppGlobals.latitude.substring(0, 2) + "."
				+ AppGlobals.latitude.substring(3, 5) + AppGlobals.latitude.substring(5));
		editor.putString("Longitude", AppGlobals.longitude.substring(0, 3) + "."
				+ AppGlobals.longitude.substring(4, 6) + AppGlobals.longitude.substring(6));
		editor.putString("TimeZone", AppGlobals.timeZone.substring(0, 2) + "."
				+ AppGlobals.timeZone.substring(3, 5) + AppGlobals.timeZone.substring(5));
		// apply writes asynchronously; the in-memory defaultPlace fields below are set straight
		// from AppGlobals rather than read back from the preferences.
		editor.apply();
		AppSettings.defaultPlace.placeName = place;
		AppSettings.defaultPlace.tzHour = Integer.valueOf(AppGlobals.timeZone.substring(0, 2));
		AppSettings.defaultPlace.tzMinute = Integer.valueOf(AppGlobals.timeZone.substring(3, 5));
		AppSettings.defaultPlace.tzDirection = AppGlobals.timeZone.substring(5);
		AppSettings.defaultPlace.lonDegree = Integer.valueOf(AppGlobals.longitude.substring(0, 3));
		AppSettings.defaultPlace.lonMinute = Integer.valueOf(AppGlobals.longitude.substring(4, 6));
		AppSettings.defaultPlace.lonDirection = AppGlobals.longitude.substring(6);
		AppSettings.defaultPlace.latDegree = Integer.valueOf(AppGlobals.latitude.substring(0, 2));
		AppSettings.defaultPlace.latMinute = Integer.valueOf(AppGlobals.latitude.substring(3, 5));
		AppSettings.defaultPlace.latDirection = AppGlobals.latitude.substring(5);
	}

	/**
	 * Always returns true; it exists only to set needsRefresh, which makes onResume rebuild the
	 * grid.
	 */
	static boolean markNeedsRefresh(SCMainActivity activity) {
		activity.needsRefresh = true;
		return true;
	}

	static void doNothing() {
	}

	/**
	 * Always returns true after setting the shared dialogshown flag.
	 */
	static boolean markDialogShown() {
		dialogshown = true;
		return true;
	}

	// True when no check time is set, it lies in the future, or it is more than seven minutes old.
	static boolean isRecheckDue() {
		// 420000 ms is the seven-minute window. A check stored at 10:00:00 gives false at 10:06:59
		// and true from 10:07:00.001. Each comparison reads the clock through its own
		// Calendar.getInstance call.
		return lastCheckTime == null || !lastCheckTime.before(Calendar.getInstance())
				|| lastCheckTime.getTimeInMillis() + 420000L < Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Order matters here: the Places client and ads are set up first, then the preferences and
	 * device id, and only with a non-blank id does continueStartup run. With a blank id the method
	 * returns early and startup resumes from onRequestPermissionsResult.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = new SCMEProApplication();
		// Stays true until onNavigate(1) shows home or the offline path in loadPreferences
		// finishes; onBackPressed ignores the back key while it is set.
		AppGlobals.startupInProgress = true;
		AppGlobals.activeSubscription = false;
		context = this;
		firstLaunch = true;
		rateAppShown = false;
		AppGlobals.mainActivity = this;
		// Chart default before preferences are read; loadPreferences later replaces it with the
		// stored Chart value, falling back to the same "3".
		AppSettings.chart = "3";
		OnlineProtection.initRetry = false;
		OnlineProtection.fbShared = false;
		needsRefresh = false;
		if (offlineUsageTimer != null) {
			AppSettings.productCode = "SCMELITE";
		}
		// enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
		// and reports unresolved failures to onConnectionFailed.
		apiClient = new GoogleApiClient.Builder(this)
				.addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
				.addApi(com.google.android.gms.location.places.Places.PLACE_DETECTION_API)
				.enableAutoManage(this, this).build();
		placeFilter = new AutocompleteFilter.Builder().setTypeFilter().build();
		// Ads load on every creation, with or without a network.
		initAds();
		// InitRunnable runs off the main thread and only when a network is reported; any exception
		// from creating or starting the thread is swallowed.
		if (AppSettings.isNetworkAvailable(context)) {
			try {
				new Thread(new InitRunnable(this)).start();
			} catch (Exception e) {

			}
		}

		appPrefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		try {
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception ex) {
			telephonyManager = null;
		}

		// getDeviceId receives the manager even when it is null.
		deviceId = AppSettings.getDeviceId(telephonyManager);
		OnlineProtection.deviceId = deviceId;
		AppSettings.saveDeviceId(deviceId, appPrefs);
		// The two ACRA fields are attached only while reportCounter is below 20, so crash reports
		// made after that carry neither the product code nor the device id.
		if (AppSettings.reportCounter < 20) {
			ACRA.getErrorReporter().putCustomData("[ProductCode", AppSettings.productCode + "]");
			ACRA.getErrorReporter().putCustomData("[DEVICE_ID = ", deviceId + "]");
		}
		// A blank id halts startup. The system permission request (code 123) is made only when
		// READ_PHONE_STATE is not granted and Android does not ask for a rationale. A stored
		// "rejected" flag shows the custom permission dialog instead.
		if (deviceId.trim().equals("")) {
			if (permissionCallback != null) {
				permissionCallback.onDeviceIdMissing();
			}
			if ((ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_PHONE_STATE)) {
					setContentView(R.layout.activity_splash);
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.READ_PHONE_STATE },
							123);
				}
			}
			onlinePrefs = getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
			String rejected = onlinePrefs.getString("rejected", "");
			if (rejected.equals("true")) {
				showPermissionDialog();
				return;
			}
			// Both branches return without calling continueStartup; onRequestPermissionsResult
			// resumes startup once the permission is granted.
			return;
		}
		// savedState is assigned only after this call, so continueStartup and anything it runs
		// synchronously still see the field as null.
		continueStartup();
		savedState = savedInstanceState;
	}

	/**
	 * Runs the splash-delay thread only for a first creation with no saved bundle and oncreated
	 * false; all other cases load usage state directly. Called from continueStartup with a null
	 * bundle, oncreated was already set there, so it goes straight to loadUsageState.
	 */
	private void init(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			if (!AppGlobals.oncreated) {
				(new Thread(new SplashDelayRunnable(this)))
						.start();
				return;
			} else {
				loadUsageState();
				return;
			}
		} else {
			loadUsageState();
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppSettings.dismissLoading(); // the loading indicator of a grid tap ends when the screen opens over home
	}

	/**
	 * The counters are loaded from ONLINEPROT only while installedDate is null, which means once
	 * per process, since the static fields persist across activity instances. Afterwards it
	 * decides whether to ask for contact data, parse icon clicks, or block on a missing network,
	 * and then loads preferences.
	 */
	final void loadUsageState() {
		if (OnlineProtection.installedDate == null) {
			onlinePrefs = getSharedPreferences("ONLINEPROT",
					Context.MODE_PRIVATE);
			OnlineProtection.installedDate = Calendar.getInstance();
			// A missing key gives 0 ms, the epoch; appInit below treats a stored last_server_date
			// of 0 as never initialised.
			OnlineProtection.installedDate.setTimeInMillis(onlinePrefs.getLong("installed_date", 0));
			OnlineProtection.lastServerDate = Calendar.getInstance();
			OnlineProtection.lastServerDate.setTimeInMillis(onlinePrefs.getLong("last_server_date", 0));
			Calendar lastLaunchDate = OnlineProtection.lastServerDate;
			OnlineProtection.dailyOfflineUsage = onlinePrefs.getInt("daily_offline_usage_value", 0);
			Calendar currentDate = Calendar.getInstance();
			// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, compared one by one.
			// Last date Jan 31 and today Feb 1 reset the daily offline usage because the month is
			// greater. Last date the 15th and today the 14th of the same month reset nothing.
			if ((currentDate.get(1) > lastLaunchDate.get(1))
					|| (currentDate.get(2) > lastLaunchDate.get(2))
					|| (currentDate.get(5) > lastLaunchDate.get(5))) {
				OnlineProtection.dailyOfflineUsage = 0;
			}
			AppGlobals.totalOfflineUsage = onlinePrefs.getInt("total_offline_usage_value", 0);
			OnlineProtection.totalOfflineUsage = AppGlobals.totalOfflineUsage;
			// Daily quota defaults to 120 seconds when none is stored.
			OnlineProtection.dailyQuota = onlinePrefs.getInt("daily_quota_in_seconds", 120);
			AppGlobals.offlineLimit = OnlineProtection.dailyQuota;
			// offlineLimit = dailyQuota + total offline usage - today's offline usage. For example
			// quota 120, total 300 and today 50 give 370, the cap that clampOfflineUsage enforces.
			AppGlobals.offlineLimit += AppGlobals.totalOfflineUsage;
			AppGlobals.offlineLimit -= OnlineProtection.dailyOfflineUsage;
			// Defaults to 0 when unset, which computeAccessState's offline branch counts as
			// already used up (0 >= 0).
			OnlineProtection.totalOfflineQuota = onlinePrefs.getInt("total_offline_quota_in_seconds", 0);
			OnlineProtection.offlineExpired = onlinePrefs.getBoolean("offline_expired", false);
			OnlineProtection.executionCount = onlinePrefs.getInt("app_execution_count", 0);
			// The incremented count lives only in memory until onDestroy or
			// computeAccessState(true) writes it back.
			OnlineProtection.executionCount++;
			OnlineProtection.subscribed = onlinePrefs.getBoolean("subscribed", false);
			OnlineProtection.phoneNumber = onlinePrefs.getString("phone_number", "");
			OnlineProtection.email = onlinePrefs.getString("email", "");
			OnlineProtection.fbShared = onlinePrefs.getBoolean("fb_shared", false);
			AppGlobals.activeSubscription = onlinePrefs.getBoolean("active_subscription", false);
			// True once any server date has been stored; without it an offline start is blocked
			// below.
			OnlineProtection.appInit = OnlineProtection.lastServerDate.getTimeInMillis() > 0;
		}
		if (AppSettings.isNetworkAvailable(context)) {
			// On the first execution with a network, the phone dialog is shown and the method
			// returns before loadPreferences; what follows is up to that dialog's listeners.
			if ((OnlineProtection.executionCount == 1) && (!AppGlobals.contactDialogShown)) {
				showPhoneOrEmailDialog('p');
				return;
			}
			onlinePrefs = getSharedPreferences("ONLINEPROT",
					Context.MODE_PRIVATE);
			// Stored as a comma list. Brackets and spaces are stripped because computeAccessState
			// saves the bracketed Arrays.toString form, for example "[1, 0, 3]" becomes 1, 0 and
			// 3. More entries than iconClicks holds throw ArrayIndexOutOfBoundsException, and a
			// non-number throws NumberFormatException.
			String icons = onlinePrefs.getString("icon_clicks", "");
			if (!icons.equals("")) {
				icons = icons.replaceAll("\\[", "")
						.replaceAll("\\]", "").replaceAll(" ", "");
				String[] strArray = icons.split(",");
				for (int i = 0; i < strArray.length; i++) {
					OnlineProtection.iconClicks[i] = Integer.parseInt(strArray[i]);
				}
			}
		} else if (!OnlineProtection.appInit && !AppSettings.isNetworkAvailable(context)) {
			// Offline and never initialised: the user can only retry or close, and preferences are
			// not loaded.
			new AlertDialog.Builder(context)
					.setMessage("Please turn on the internet and retry")
					.setPositiveButton("Retry", new ReloadDialogListener(this))
					.setNegativeButton("Close", new ExitConfirmListener(this))
					.show();
			return;
		}
		loadPreferences();
		// Offline the home grid is shown here. Online it is left to onNavigate(1), after the
		// remote data load started by loadPreferences.
		if (!AppSettings.isNetworkAvailable(context))
			showHome();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// A non-null saved bundle sends a recreated activity past the splash path in init and
		// skips the preference block in loadPreferences.
		savedInstanceState.putBoolean("MainActive", true);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Persists the in-memory counters before the activity goes away. last_server_date is not
		// written here; computeAccessState writes it.
		onlinePrefs = getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = onlinePrefs.edit();
		editor.putInt("daily_usage_value", OnlineProtection.dailyUsage);
		editor.putInt("daily_offline_usage_value", OnlineProtection.dailyOfflineUsage);
		editor.putInt("total_offline_usage_value", OnlineProtection.totalOfflineUsage);
		editor.putInt("total_offline_quota_in_seconds", OnlineProtection.totalOfflineQuota);
		editor.putInt("daily_quota_in_seconds", OnlineProtection.dailyQuota);
		editor.putBoolean("subscribed", OnlineProtection.subscribed);
		editor.putString("phone_number", OnlineProtection.phoneNumber);
		editor.putString("email", OnlineProtection.email);
		editor.putInt("app_execution_count", OnlineProtection.executionCount);
		// Saved without brackets or spaces, for example [1, 0, 3] becomes "1,0,3", which
		// loadUsageState splits back.
		editor.putString("icon_clicks", Arrays.toString(OnlineProtection.iconClicks).replaceAll("\\[", "")
				.replaceAll("\\]", "").replaceAll(" ", ""));
		editor.apply();
		onlineUsageTimer = null;
		offlineUsageTimer = null;
		// Clearing oncreated lets the next creation show the splash layout again.
		AppGlobals.oncreated = false;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Codes 0 and 2 reload preferences on success and close the activity otherwise. Code 1
		// loads the file picked by openFileChooser. Code 3 marks the contact dialog as done and
		// reloads. Code 5 asks to exit.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				loadPreferences();
			} else
				finish();
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				AppSettings.loadFile(AppGlobals.selectedFile, this, this);
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				loadPreferences();
			} else
				finish();
		} else if (requestCode == 3) {
			AppGlobals.contactDialogShown = true;
			loadPreferences();
		} else if (requestCode == 5)
			confirmExit();
		else if (requestCode != 4 && requestCode == placeRequestCode) {
			if (resultCode == RESULT_OK) {
				com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete
						.getPlace(this, data);
				String placeId = place.getId();
				// Details arrive later through placeResultCallback, while the button shows the
				// picked name at once.
				com.google.android.gms.location.places.Places.GeoDataApi.getPlaceById(apiClient, placeId)
						.setResultCallback(placeResultCallback);
				placeButton.setText(place.getName());
			} else if (resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR)
				com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(this, data);
		}
	}

	/**
	 * Marks the base activity initialised, and derives returningUser from the execution count. On
	 * a first creation it reads every stored setting, writing defaults when no Language is stored.
	 * The menu labels are rebuilt in every case.
	 */
	private void loadPreferences() {
		super.setInitialized(true);
		if (offlineUsageTimer != null) {
			Log.i("scme", "GTO is not null at startmainacttivy");
		}
		// The count was incremented in loadUsageState, so the first launch reads 1 and is not a
		// returning user.
		if (OnlineProtection.executionCount > 1) {
			AppGlobals.returningUser = true;
		} else {
			AppGlobals.returningUser = false;
		}
		// Null here means a first creation; see the savedState field.
		if (savedState == null) {
			AppSettings.assets = getAssets();
			appPrefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
			// "NOLANG" is a sentinel default, so a missing Language key means settings were never
			// written. The defaults below include Delhi, 28.40N, 077.13E and 05.30E.
			if (appPrefs.getString("Language", "NOLANG").equals("NOLANG")) {
				SharedPreferences.Editor editor = appPrefs.edit();
				AppSettings.setLanguage(OnlineProtection.defaultLanguage());
				editor.putString("Language", AppSettings.language);
				editor.putString("DasaSystem", "0");
				editor.putString("Form", OnlineProtection.defaultForm());
				editor.putString("Place", "Delhi,India,NCT");
				editor.putString("Latitude", "28.40N");
				editor.putString("Longitude", "077.13E");
				editor.putString("TimeZone", "05.30E");
				editor.putString("Ayanamsa", "0");
				editor.putString("TimeDiffer", "0");
				editor.putString("SMSGateway", AppGlobals.defaultSmsGateway);
				editor.putString("Chart", OnlineProtection.defaultChart());
				editor.putString("ChartSize", "0");
				editor.putString("BhavaType", "0");
				editor.putString("AstroDayBy", "1");
				// Only Malayalam and English default Gulikan to Yes.
				if ((AppSettings.language.equals("MAL"))
						|| (AppSettings.language.equals("ENG")))
					editor.putString("Gulikan", "Yes");
				else {
					editor.putString("Gulikan", "No");
				}
				editor.putInt("AyanamsaBYear", 200);
				editor.putFloat("AyanamsaPrec", 50.0F);
				editor.putInt("SunRise", 1);
				editor.putString("GPRS", "0");
				editor.putString("DShift", "0");
				editor.putString("NUser", " ");
				editor.putString("NPass", " ");
				// Keeps any referrer already stored, otherwise "organic".
				editor.putString("HTTP_REFERER", appPrefs.getString("HTTP_REFERER", "organic"));
				editor.apply();
				AppSettings.setCounter(this, "TTL_NOTIFY",
						1);
			}
			AppSettings.setLanguage(appPrefs.getString("Language", "ENG"));
			AppSettings.form = appPrefs.getString(
					"Form", "");
			AppSettings.place = appPrefs.getString("Place",
					"");
			AppSettings.latitude = appPrefs.getString(
					"Latitude", "");
			AppSettings.longitude = appPrefs.getString("Longitude",
					"");
			AppSettings.timeZone = appPrefs.getString(
					"TimeZone", "");
			AppSettings.ayanamsa = appPrefs.getString(
					"Ayanamsa", "");
			AppSettings.dasaSystem = appPrefs.getString(
					"DasaSystem", "");
			AppSettings.timeDiffer = appPrefs.getString(
					"TimeDiffer", "");
			AppSettings.smsGateway = appPrefs.getString(
					"SMSGateway", "");
			AppSettings.chart = appPrefs.getString(
					"Chart", "3");
			AppSettings.gulikan = appPrefs.getString(
					"Gulikan", "");
			AppSettings.ayanamsaBaseYear = appPrefs.getInt("AyanamsaBYear",
					0);
			AppSettings.ayanamsaPrecession = appPrefs.getFloat("AyanamsaPrec",
					0.0F);
			AppSettings.sunRise = appPrefs.getInt("SunRise", 0);
			AppSettings.gprs = appPrefs.getString("GPRS", "");
			AppSettings.dShift = appPrefs.getString("DShift",
					"");
			AppSettings.netUser = appPrefs.getString("NUser", "");
			AppSettings.netPassword = appPrefs.getString("NPass", "");
			AppSettings.chartSize = appPrefs.getString(
					"ChartSize", "");
			AppSettings.bhavaType = appPrefs.getString(
					"BhavaType", "");
			AppSettings.astroDayBy = appPrefs.getString(
					"AstroDayBy", "");
			// The widths 6, 7 and 6 match the lengths of the stored forms, such as 28.40N, 077.13E
			// and 05.30E.
			AppSettings.latitude = StringLookup.format(AppSettings.latitude, 6);
			AppSettings.longitude = StringLookup.format(AppSettings.longitude, 7);
			AppSettings.timeZone = StringLookup.format(AppSettings.timeZone, 6);
			AppSettings.httpReferer = appPrefs.getString(
					"HTTP_REFERER", "organic");
			appHelper.initialize();
			// Online, the access state is worked out after the remote load. Offline it is computed
			// now with useServerDate true, which only affects the online branch, before the
			// default screen opens and startup is marked finished.
			if (AppSettings.isNetworkAvailable(context)) {
				loadRemoteData();
			} else {
				needsRefresh = true;
				computeAccessState(true);
				openDefaultScreen();
				AppGlobals.startupInProgress = false;
			}
			AppGlobals.lastSavedCount = 0;
			// Three LastSaved slots. lastSavedCount counts the non-empty ones, from 0 to 3.
			for (int i = 0; i < 3; i++) {
				// Three slots, LastSaved[0] to LastSaved[2]; empty strings are copied too, so
				// stale values in AppGlobals.lastSaved are overwritten.
				String data = appPrefs.getString("LastSaved[" + i + "]", "");
				AppGlobals.lastSaved[i] = data;
				if (!data.equals("")) {
					AppGlobals.lastSavedCount += 1;
				}
			}
		}
		// Runs even for a recreated activity, so menuLabels and menuIcons always exist before
		// showHome or onResume use them.
		buildMenuItems();
	}

	/**
	 * Grid position equals screen index, so MainItemClickListener's position can be passed to
	 * checkAccess as is.
	 */
	final void showHome() {
		AvActivity.logTiming(context, "Home",
				"Home_Screen_Load_Time");
		setContentView(R.layout.activity_scmain);
		titleBar = findViewById(R.id.titleBarMain);
		titleBar.listener = this;
		gridView = findViewById(R.id.gridview);
		gridView.setAdapter(new MenuAdapter(this, menuLabels,
				menuIcons));
		dialogshown = false;
		// 100 is the code for the home screen, also set in onResume.
		AppGlobals.screenCode = 100;
		gridView.setOnItemClickListener(new MainItemClickListener(this));
	}

	/**
	 * isRestrictedScreen is true for indexes outside {0, 1, 2, 17, 20 to 24}. Index 5 therefore
	 * reloads remote data first, while index 1 shows progress and goes straight to
	 * handleAccessDenied.
	 */
	public final void checkAccess(int screenIndex) {
		if (isRestrictedScreen(screenIndex)) {
			loadRemoteData();
		} else {
			AppSettings.showProgress(context);
			handleAccessDenied(screenIndex);
		}
	}

	final void loadRemoteData() {
		try {
			LoadDataTask task = new LoadDataTask(this);
			task.resultHandler = this;
			task.execute();
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Access starts allowed and each rule below may deny it, with later rules overriding earlier
	 * ones. The mode comes from computeAccessState(false), which also advances the usage timers.
	 */
	final void handleAccessDenied(int screenIndex) {
		AppGlobals.accessAllowed = true;
		dialogshown = true;
		AccessMode mode = computeAccessState(false);

		if ((mode == AccessMode.ModeBExpired)
				&& (isRestrictedScreen(screenIndex))) {
			AppGlobals.accessAllowed = false;
			DialogHelper.showExpiryMessage(context,
					ExpiryMessage.MODE_B_EXPIRED);
		}

		// accessMode was just refreshed by computeAccessState; ModeZ blocks every index outside
		// the listed set without a message.
		if ((accessMode.equals(ModeConstants.ModeZ))
				&& (isRestrictedScreen(screenIndex))) {
			AppGlobals.accessAllowed = false;
			AppSettings.dismissLoading();
		}

		// The expiry modes below block every index except 0, 20, 21, 22 and 23, showing a message
		// that depends on the subscribed flag.
		if ((mode == AccessMode.ModeBZExpired)
				&& (!isSpecialScreen(screenIndex))
				&& (!isAlwaysFreeScreen(screenIndex))) {
			AppGlobals.accessAllowed = false;
			AppSettings.dismissLoading();
			DialogHelper.showExpiryMessage(context,
					ExpiryMessage.MODE_BZ_EXPIRED);
		} else if ((mode == AccessMode.ModeZTotalExpired)
				&& (!isSpecialScreen(screenIndex))
				&& (!isAlwaysFreeScreen(screenIndex))) {
			if (OnlineProtection.subscribed)
				DialogHelper.showExpiryMessage(context,
						ExpiryMessage.TOTAL_EXPIRED_SUBSCRIBED);
			else {
				DialogHelper.showExpiryMessage(context,
						ExpiryMessage.MODE_Z_TOTAL_EXPIRED);
			}

			AppGlobals.accessAllowed = false;
		} else if ((mode == AccessMode.ModeZDailyExpired)
				&& (!isSpecialScreen(screenIndex))
				&& (!isAlwaysFreeScreen(screenIndex))) {
			if (OnlineProtection.subscribed)
				DialogHelper.showExpiryMessage(context,
						ExpiryMessage.DAILY_EXPIRED_SUBSCRIBED);
			else {
				DialogHelper.showExpiryMessage(context,
						ExpiryMessage.MODE_Z_DAILY_EXPIRED);
			}

			AppGlobals.accessAllowed = false;
		} else if ((mode == AccessMode.NoInternet)
				&& (isRestrictedScreen(screenIndex))) {
			ToastUtils.show((Activity) context, "Cannot connect to internet");
			AppGlobals.accessAllowed = false;
		}
		// Indexes 0 and 23 override all rules above: allowed exactly when a network is present.
		// Index 0 under ModeZTotalExpired with a network still opens.
		if (isAlwaysFreeScreen(screenIndex)) {
			if (AppSettings.isNetworkAvailable(context))
				AppGlobals.accessAllowed = true;
			else {
				ToastUtils.show((Activity) context, "Cannot connect to internet");
				AppGlobals.accessAllowed = false;
			}
		}
		if (AppGlobals.accessAllowed) {
			// A first-run user (execution count 1 or less) must confirm a default place before any
			// screen opens; cancelling the dialog hands the requested index to
			// ActivityCancelListener.
			if (!AppGlobals.returningUser) {
				AppSettings.dismissLoading();
				appPrefs = getSharedPreferences("AppSettings",
						Context.MODE_PRIVATE);
				Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.default_place, null);
				dialog.setContentView(view);
				dialog.setOnCancelListener(new ActivityCancelListener(this,
						screenIndex));
				dialog.show();
				placeButton = (Button) dialog
						.findViewById(R.id.autoCompleteDefPlace5);
				placeButton
						.setOnClickListener(new PlacePickerClickListener(this));
				String currentPlace = "";
				if (currentPlace.trim() != "")
					AppGlobals.defaultPlaceName = "";
				else {
					AppGlobals.defaultPlaceName = appPrefs.getString("Place", "");
				}
				// The button shows the place stored under Place; tapping it starts the picker
				// through PlacePickerClickListener.
				placeButton.setText(AppGlobals.defaultPlaceName);
				Button okButton = (Button) dialog.findViewById(R.id.btnDefPlaceOK5);
				okButton.setOnClickListener(new PlaceConfirmListener(this, dialog));
			} else {
				openScreenByIndex(screenIndex);
			}
		} else
			AppSettings.dismissLoading();
	}

	/**
	 * Cases follow the grid order from buildMenuItems. Position 5 ("Strength") opens
	 * NatureActivity, 18 ("Matching") opens TabviewActivity, and 23 ("Buy Report") is described
	 * below. Indexes outside 0 to 24 do nothing.
	 */
	final void openScreenByIndex(int screenIndex) {
		switch (screenIndex) {
		case 0:
			openHoroscopeScreen();
			break;
		case 1:
			openRasiScreen();
			break;
		case 2:
			openAmsakaScreen();
			break;
		case 3:
			openBhavaScreen();
			break;
		case 4:
			openSpudamScreen();
			break;
		case 5:
			openNatureScreen();
			break;
		case 6:
			openPrashnaScreen();
			break;
		case 7:
			openDasaScreen();
			break;
		case 8:
			openAstroTimeScreen();
			break;
		case 9:
			openAstroDayScreen();
			break;
		case 10:
			openPapaPointsScreen();
			break;
		case 11:
			openBhavabalaScreen();
			break;
		case 12:
			openShadbalaScreen();
			break;
		case 13:
			openAshtaVargaScreen();
			break;
		case 14:
			openShodasaVargaScreen();
			break;
		case 15:
			openYogasScreen();
			break;
		case 16:
			openSubLordScreen();
			break;
		case 17:
			openPersonalDataScreen();
			break;
		case 18:
			openTabviewScreen();
			break;
		case 19:
			openMuhurthamScreen();
			break;
		case 20:
			startActivity(new Intent(this, Set7Activity.class));
			break;
		case 21:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case 22:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case 23:
			// Index 23 opens the same activity as index 0 but with isFreeMode false.
			HoroscopeView.isFreeMode = false;
			startActivity(new Intent(this, HoroscopeView.class));
			break;
		case 24:
			startActivity(new Intent(this, LanguageActivity.class));
		}
	}

	/**
	 * Uses its own numbering from the Form preference (1 Rasi to 20 Horoscope), not the grid
	 * indexes. BZ, daily and total expiry open nothing. NoInternet, ModeBExpired and
	 * NoServerResponse allow only forms 1, 2 and 4. For example form 3 with NoInternet opens
	 * nothing, while form 2 opens Amsaka.
	 */
	final void openDefaultScreen() {
		// Integer.valueOf throws NumberFormatException on a non-numeric or empty Form; values
		// outside 1 to 20 fall through the switch.
		int defaultIndex = Integer.valueOf(AppSettings.form);
		if ((!accessState.equals(AccessMode.ModeBZExpired))
				&& (!accessState
						.equals(AccessMode.ModeZDailyExpired))
				&& (!accessState
						.equals(AccessMode.ModeZTotalExpired))
				&& ((!accessState.equals(AccessMode.NoInternet))
				|| (defaultIndex == 1) || (defaultIndex == 2)
				|| (defaultIndex == 4))
				&& (((!accessState.equals(AccessMode.ModeBExpired)) && (!accessState
						.equals(AccessMode.NoServerResponse)))
				|| (defaultIndex == 1) || (defaultIndex == 2)
				|| (defaultIndex == 4))) {
			switch (defaultIndex) {
			case 1:
				openRasiScreen();
				break;
			case 2:
				openAmsakaScreen();
				break;
			case 3:
				openBhavaScreen();
				break;
			case 4:
				openPersonalDataScreen();
				break;
			case 5:
				openAstroDayScreen();
				break;
			case 6:
				openAstroTimeScreen();
				break;
			case 7:
				openPapaPointsScreen();
				break;
			case 8:
				openSpudamScreen();
				break;
			case 9:
				openNatureScreen();
				break;
			case 10:
				openPrashnaScreen();
				break;
			case 11:
				openDasaScreen();
				break;
			case 12:
				openBhavabalaScreen();
				break;
			case 13:
				openShadbalaScreen();
				break;
			case 14:
				openAshtaVargaScreen();
				break;
			case 15:
				openShodasaVargaScreen();
				break;
			case 16:
				openYogasScreen();
				break;
			case 17:
				openSubLordScreen();
				break;
			case 18:
				openTabviewScreen();
				break;
			case 19:
				openMuhurthamScreen();
				break;
			case 20:
				openHoroscopeScreen();
			}
		}
	}

	/**
	 * Each language branch adds 25 labels in the grid order, matching the 25 icons. Data,
	 * Settings, Help, About, Buy Report and Language stay in English in every language. A language
	 * code other than the six handled leaves menuLabels empty while menuIcons still gets 25
	 * entries. A null language leaves both lists as they were.
	 */
	private void buildMenuItems() {
		Resources res = getResources();
		if (AppSettings.getLanguage() != null) {
			menuLabels = new ArrayList();
			if (AppSettings.getLanguage().equals("ENG")) {
				menuLabels.add("Horoscope");
				menuLabels.add("Raasi");
				menuLabels.add("Amsaka");
				menuLabels.add("Bhava");
				menuLabels.add("Spudam");
				menuLabels.add("Strength");
				menuLabels.add("Prashna");
				menuLabels.add("Dasa");
				menuLabels.add("Astro Time");
				menuLabels.add("Astro Day");
				menuLabels.add("Papa Points");
				menuLabels.add("Bhava Bala");
				menuLabels.add("Shad Bala");
				menuLabels.add("A Varga");
				menuLabels.add("S Varga");
				menuLabels.add("Yogas");
				menuLabels.add("Sub Lord");
				menuLabels.add("Data");
				menuLabels.add("Matching");
				menuLabels.add("Muhurtham");
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("MAL")) {
				menuLabels.add(res
						.getString(R.string.MAL_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.MAL_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.MAL_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.MAL_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.MAL_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("MAR")) {
				menuLabels.add(res
						.getString(R.string.MAR_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.MAR_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.MAR_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.MAR_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.MAR_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("TAM")) {
				menuLabels.add(res
						.getString(R.string.TAM_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.TAM_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.TAM_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.TAM_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.TAM_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("TEL")) {
				menuLabels.add(res
						.getString(R.string.TEL_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.TEL_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.TEL_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.TEL_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.TEL_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("HIN")) {
				menuLabels.add(res
						.getString(R.string.HIN_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.HIN_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.HIN_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.HIN_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.HIN_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			} else if (AppSettings.getLanguage()
					.equals("KAN")) {
				menuLabels.add(res
						.getString(R.string.KAN_CP_Horoscope));
				menuLabels.add(res
						.getString(R.string.KAN_CP_Raasi));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Amsaka));
				menuLabels.add(res
						.getString(R.string.KAN_CP_Bhava));
				menuLabels.add(res
						.getString(R.string.KAN_CP_Spudam));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Strength));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Prashna));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Dasa));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Astro_Time));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Astro_Day));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Papa_Points));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Bhava_Bala));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Shad_Bala));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_A_Varga));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_S_Varga));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Yogas));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Sub_Lord));
				menuLabels.add("Data");
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Star_Match));
				menuLabels
						.add(res
								.getString(R.string.KAN_CP_Muhurtham));
				menuLabels.add("Settings");
				menuLabels.add("Help");
				menuLabels.add("About");
				menuLabels.add("Buy Report");
				menuLabels.add("Language");
			}

			// The icon order must match the label order and the indexes in openScreenByIndex,
			// since MenuAdapter pairs them by position.
			menuIcons = new ArrayList();
			menuIcons.add(Integer.valueOf(R.drawable.horoscope));
			menuIcons.add(Integer.valueOf(R.drawable.raasi));
			menuIcons.add(Integer.valueOf(R.drawable.navamsaka));
			menuIcons.add(Integer.valueOf(R.drawable.bhava));
			menuIcons.add(Integer.valueOf(R.drawable.spudam));
			menuIcons.add(Integer.valueOf(R.drawable.grahabalam));
			menuIcons.add(Integer.valueOf(R.drawable.prashna));
			menuIcons.add(Integer.valueOf(R.drawable.dasa));
			menuIcons.add(Integer.valueOf(R.drawable.astrotime));
			menuIcons.add(Integer.valueOf(R.drawable.astroday));
			menuIcons.add(Integer.valueOf(R.drawable.papapoint));
			menuIcons.add(Integer.valueOf(R.drawable.bavabala));
			menuIcons.add(Integer.valueOf(R.drawable.shadbala));
			menuIcons.add(Integer.valueOf(R.drawable.avarga));
			menuIcons.add(Integer.valueOf(R.drawable.shodassa));
			menuIcons.add(Integer.valueOf(R.drawable.yogas));
			menuIcons.add(Integer.valueOf(R.drawable.subloard));
			menuIcons.add(Integer.valueOf(R.drawable.data));
			menuIcons.add(Integer.valueOf(R.drawable.starmatch));
			menuIcons.add(Integer.valueOf(R.drawable.muhurtham));
			menuIcons.add(Integer.valueOf(R.drawable.setting));
			menuIcons.add(Integer.valueOf(R.drawable.help));
			menuIcons.add(Integer.valueOf(R.drawable.about));
			menuIcons.add(Integer.valueOf(R.drawable.buyhoroscope));
			menuIcons.add(Integer.valueOf(R.drawable.language));
		}
	}

	private ArrayList menuIcons;
	private TitleBar titleBar;
	private ArrayList menuLabels;

	private void openMuhurthamScreen() {
		startActivity(new Intent(this, MuhurthamActivity.class));
	}

	private void openTabviewScreen() {
		startActivity(new Intent(this, TabviewActivity.class));
	}

	private void openDasaScreen() {
		startActivity(new Intent(this, DasaActivity.class));
	}

	private void openPrashnaScreen() {
		startActivity(new Intent(this, PrashnaActivity.class));
	}

	private void openBhavaScreen() {
		startActivity(new Intent(this, BhavaActivity.class));
	}

	private void openAmsakaScreen() {
		startActivity(new Intent(this, AmsakaActivity.class));
	}

	private void openRasiScreen() {
		startActivity(new Intent(this, RasiActivity.class));
	}

	private void openShodasaVargaScreen() {
		startActivity(new Intent(this, ShodasaVargaActivity.class));
	}

	private void openAshtaVargaScreen() {
		startActivity(new Intent(this, AshtaVargaActivity.class));
	}

	private void openShadbalaScreen() {
		startActivity(new Intent(this, ShadbalaActivity.class));
	}

	private void openBhavabalaScreen() {
		startActivity(new Intent(this, BhavabalaActivity.class));
	}

	private void openNatureScreen() {
		startActivity(new Intent(this, NatureActivity.class));
	}

	private void openSpudamScreen() {
		startActivity(new Intent(this, SpudamActivity.class));
	}

	private void openSubLordScreen() {
		startActivity(new Intent(this, SubLordActivity.class));
	}

	private void openYogasScreen() {
		startActivity(new Intent(this, YogasActivity.class));
	}

	private void openPapaPointsScreen() {
		startActivity(new Intent(this, PapaPointsActivity.class));
	}

	private void openAstroDayScreen() {
		startActivity(new Intent(this, AstroDayActivity.class));
	}

	private void openAstroTimeScreen() {
		startActivity(new Intent(this, AstroTimeActivity.class));
	}

	private void openPersonalDataScreen() {
		startActivity(new Intent(this, PersonalDataActivity.class));
	}

	private void openHoroscopeScreen() {
		// The static flag is set before starting HoroscopeView and is the only thing telling grid
		// index 0 apart from 23.
		HoroscopeView.isFreeMode = true;
		startActivity(new Intent(this, HoroscopeView.class));
	}

	@Override
	public void onBackPressed() {
		// Back is ignored entirely while startup is in progress.
		if (!AppGlobals.startupInProgress) {
			// The rating prompt can appear only on launches 3 to 5 and while TTL_RATE_APP_B reads
			// -1 (launch 6 gets the exit prompt). rateAppShown limits it to one prompt per process.
			int appCount = OnlineProtection.executionCount;
			int rateCount = AppSettings.getCounter(context,
					"TTL_RATE_APP_B");
			// Launches 3 to 6 with TTL_RATE_APP_B at -1 and no prompt yet this instance: launches
			// 3 and 5 get a button dialog, 4 gets the star dialog, and 6 gets the exit prompt. A
			// second back press in the same instance goes to confirmExit.
			if ((appCount >= 3) && (appCount <= 6)) {
				if ((rateCount == -1) && (!rateAppShown)) {
					rateAppShown = true;
					// Rate Now is labelled but then hidden and the rating bar removed, so only
					// Needs work and Later remain.
					if ((appCount == 3) || (appCount == 5)) {
						final Dialog dialog = new Dialog(this);
						RateAppClickListener clickListener = new RateAppClickListener(
								this, dialog);
						// FEATURE_NO_TITLE must be requested before setContentView
						// or the dialog throws.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.ratenow_dialog);
						// Not cancelable, so only the buttons handled by RateAppClickListener
						// close it.
						dialog.setCancelable(false);
						TextView titleView = dialog
								.findViewById(R.id.dlg_title);
						titleView.setText("Do you like this App");
						TextView messageView = dialog
								.findViewById(R.id.dlg_info);
						messageView.setText(getText(R.string.rate_app_caption));
						dialog.findViewById(R.id.btn_yes)
								.setOnClickListener(clickListener);
						dialog.findViewById(R.id.btn_no)
								.setOnClickListener(clickListener);
						dialog.findViewById(R.id.btn_need)
								.setOnClickListener(clickListener);

						dialog.findViewById(R.id.ratingBar).setVisibility(View.GONE);

						((Button) dialog.findViewById(R.id.btn_yes))
								.setText("Rate Now");
						((Button) dialog.findViewById(R.id.btn_need))
								.setText("Needs work");
						((Button) dialog.findViewById(R.id.btn_no))
								.setText("Later");
						dialog.findViewById(R.id.btn_yes)
								.setVisibility(View.GONE);

						dialog.show();
					} else if (appCount == 4) {
						final Dialog dialog = new Dialog(this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.ratenow_dialog);
						dialog.setCancelable(false);
						TextView titleView = dialog
								.findViewById(R.id.dlg_title);
						titleView.setText("Rate this app");
						TextView messageView = dialog
								.findViewById(R.id.dlg_info);
						messageView
								.setText("We'd give you 5 stars out of 5. How do you rate us?");
						RatingBar rateBar = dialog
								.findViewById(R.id.ratingBar);
						rateBar.setOnRatingBarChangeListener(new RatingChangeListener(
								this, dialog));
						dialog.findViewById(R.id.btn_yes)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.btn_need)
								.setVisibility(View.GONE);
						dialog.findViewById(R.id.btn_no)
								.setVisibility(View.GONE);
						dialog.show();
					} else {
						confirmExit();
					}
				} else {
					confirmExit();
				}
			} else if ((appCount != 3) && (appCount % 10 != 0)) {
				// Ask for the e-mail on the 13th launch and every tenth launch after it.
				if ((appCount == 13) || ((appCount > 13) && ((appCount - 13) % 10 == 0))) {
					// The e-mail dialog appears only while no e-mail is stored; otherwise these
					// launches exit like the others.
					if (OnlineProtection.email.equals("")) {
						showPhoneOrEmailDialog('e');
					} else if (AppGlobals.exitDirectly)
						finish();
					else
						confirmExit();
				} else {
					if (AppGlobals.exitDirectly) {
						finish();
					} else
						confirmExit();
				}
			} else if (OnlineProtection.phoneNumber.equals("")) {
				showPhoneOrEmailDialog('p');
			} else if (AppGlobals.exitDirectly)
				finish();
			else
				confirmExit();
		}
	}

	protected final void openRatingEnquiry() {
		startActivity(new Intent(this, RatingEnquiry.class));
	}

	/**
	 * 'p' selects the phone layout and buttons; any other character gives the e-mail ones.
	 */
	private final void showPhoneOrEmailDialog(Character type) {
		Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				(type.charValue() == 'p') ? R.layout.pdphone
						: R.layout.pdemail, null);
		dialog.setContentView(view);
		dialog.show();
		// Set as soon as the dialog shows, so loadUsageState's first-run prompt does not repeat it
		// in this process.
		AppGlobals.contactDialogShown = true;
		Button ok = dialog
				.findViewById((type.charValue() == 'p') ? R.id.btnPDPhoneOK2
						: R.id.btnPDEmailOK2);
		ok.setOnClickListener(new PhoneEmailOkListener(this, dialog,
				type));
		Button cancel = dialog
				.findViewById((type.charValue() == 'p') ? R.id.btnPDPhoneCancel2
						: R.id.btnPDEmailCancel2);
		cancel.setOnClickListener(new PhoneEmailCancelListener(this,
				dialog));
	}

	/**
	 * A null listener on No just dismisses the dialog; Yes is handled by ExitConfirmListener.
	 */
	public final void confirmExit() {
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit?")
				.setPositiveButton("Yes", new ExitConfirmListener(this))
				.setNegativeButton("No", null).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_astrotime:
			startActivity(new Intent(this, AstroTimeActivity.class));
			return true;
		case R.id.menu_data:
			startActivity(new Intent(this, PersonalDataActivity.class));
			return true;
		case R.id.menu_home:
			// Starts another instance of this activity without intent flags.
			startActivity(new Intent(this, SCMainActivity.class));
			return true;
		case R.id.menu_rasi:
			startActivity(new Intent(this, RasiActivity.class));
			return true;
		case R.id.menu_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void openFileChooser() {
		// Request code 1 makes onActivityResult load AppGlobals.selectedFile on success.
		startActivityForResult(new Intent(context, FileOpenActivity.class), 1);
	}

	@Override
	public final void onDataUpdated(String input) {
		// titleBar is set only by showHome, so this must run after the home layout exists.
		AppSettings.setCurrentData(input);
		appHelper.refresh();
		titleBar.setTime();
		titleBar.invalidate();
	}

	@Override
	public final void saveLastData(String input) {
		// Only the three AppGlobals.lastSaved slots go to preferences; input itself goes to the
		// file below. commit writes synchronously.
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putString("LastSaved[0]", AppGlobals.lastSaved[0]);
		editor.putString("LastSaved[1]", AppGlobals.lastSaved[1]);
		editor.putString("LastSaved[2]", AppGlobals.lastSaved[2]);
		editor.commit();
		// getDir creates the private directory if needed; the file is overwritten on each save.
		File dir = getDir("LastData", Context.MODE_PRIVATE);
		File file = new File(dir, "last_data");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// getBytes uses the platform default charset; an IOException from open, write or
				// close is swallowed.
				out.write(input.getBytes());
			} finally {
				out.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Sends the init request on the calling thread and hands the response to
	 * OnlineProtection.parseServerResponse. Device, usage and stats fields are included only when
	 * allowSendData is "1". computeAccessState calls it when installedDate is null and treats a
	 * still-null installedDate afterwards as no server response.
	 */
	final void sendInitRequest() {
		if (!AppSettings.isNetworkAvailable(this)) {
			ToastUtils.show(this, "Need Internet Connection");
		} else {
			try {
				JSONObject json = new JSONObject();
				json.put("app_init", OnlineProtection.appInit ? "true" : "false");
				json.put("app_init_retry", OnlineProtection.initRetry ? "true" : "false");
				json.put("device_id", OnlineProtection.deviceId);
				json.put("phone_number", OnlineProtection.phoneNumber);
				json.put("email", OnlineProtection.email);
				if (OnlineProtection.allowSendData.equals("1")) {
					json.put("android_email", AppSettings.getAccountEmail(context));
					json.put("app_execution_count", OnlineProtection.executionCount);
					json.put("icon_clicks", Arrays.toString(OnlineProtection.iconClicks));
					SharedPreferences statsPrefs = getSharedPreferences(
							"com.galnoto.astrologytools.clickastro", 0);
					json.put("stats_activity_view", statsPrefs.getString("StatsActivityView", ""));
					json.put("stats_activity_time", statsPrefs.getString("StatsActivityTime", ""));
					json.put("app_event_log", statsPrefs.getString("AppEventLog", ""));
				}
				json.put("http_referer", AppSettings.httpReferer);
				// getRequestPath ends in "?", so the query pairs rt, lang and the URL-encoded JSON
				// in j append directly.
				String query = "rt=" + AppSettings.encodeRequestType("RQST") + "&lang=" + AppSettings.language
						+ "&j=" + URLEncoder.encode(json.toString(), "utf-8");
				OnlineProtection.parseServerResponse(HttpHelper.request(getBaseUrl() + getRequestPath() + query, this));
				SharedPreferences.Editor editor = getSharedPreferences("ONLINEPROT", 0).edit();
				// Persists installedDate after parsing; a later loadUsageState reads it back under
				// installed_date.
				editor.putLong("installed_date", OnlineProtection.installedDate.getTimeInMillis());
				editor.apply();
			} catch (JSONException e) {
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	/**
	 * lastServerDate is cleared first, so the result and the static field are both null offline
	 * and on any request or parse failure.
	 */
	final Calendar fetchServerDate() {
		Calendar calendar = null;
		OnlineProtection.lastServerDate = null;
		if (AppSettings.isNetworkAvailable(context)) {
			String response = HttpHelper.request(getBaseUrl() + "appstat.php?rt=REQUEST_TOKEN&f=HYsmdi", this);
			try {
				// The server answers with the date digits in hexadecimal.
				OnlineProtection.lastServerDate = AppSettings.parseDate("" + Long.decode("0x" + response),
						"HHyyyyssMMddmm");
			} catch (Exception e) {
				OnlineProtection.lastServerDate = null;
			}
			calendar = OnlineProtection.lastServerDate;
		}
		return calendar;
	}

	// Updates the usage timers and counters and works out what the user may access.
	public final AccessMode computeAccessState(boolean useServerDate) {
		// Normal is returned when the trial has not expired. Each early exit still sets accessMode
		// and accessState before returning.
		AccessMode state = AccessMode.Normal;
		// All counter writes in this method go through this editor and are committed together at
		// the end, except the writes made on the spot below.
		onlinePrefs = getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = onlinePrefs.edit();
		ModeConstants newMode;
		Calendar now;
		if (AppSettings.isNetworkAvailable(context)) {
			// No installedDate means the init request has not succeeded. It is retried
			// synchronously, and if it still fails the method returns NoServerResponse with ModeZ
			// without writing any counters.
			if (OnlineProtection.installedDate == null) {
				sendInitRequest();
				if (OnlineProtection.installedDate == null) {
					state = AccessMode.NoServerResponse;
					accessMode = ModeConstants.ModeZ;
					accessState = state;
					return state;
				}
			}
			// A timer left from offline use is folded into today's offline usage, capped at the
			// daily quota. Quota 120 and 150 elapsed gives 120. The timer is then dropped.
			if (offlineUsageTimer != null) {
				OnlineProtection.dailyOfflineUsage = (int) offlineUsageTimer.getElapsed() > OnlineProtection.dailyQuota
						? OnlineProtection.dailyQuota : (int) offlineUsageTimer.getElapsed();
				offlineUsageTimer.stop();
				offlineUsageTimer = null;
			}
			Calendar referenceDate;
			// true uses the date from the latest server response and also saves the execution
			// count; false uses lastServerDate, which this method itself moves to now.
			if (useServerDate) {
				referenceDate = OnlineProtection.serverDate;
				editor = onlinePrefs.edit();
				editor.putInt("app_execution_count", OnlineProtection.executionCount);
				editor.apply();
			} else {
				referenceDate = OnlineProtection.lastServerDate;
			}
			if (referenceDate == null) {
				state = AccessMode.NoServerResponse;
				newMode = ModeConstants.ModeZ;
			} else if (!OnlineProtection.isTrialExpired()) {
				newMode = ModeConstants.ModeA;
			} else {
				state = AccessMode.ModeAExpired;
				// The saved daily usage is kept only when year, month and day of the reference are
				// each no later than lastServerDate's, that is the same day. A reference on the
				// 11th against a saved 10th resets usage to 0.
				long lastTime = OnlineProtection.lastServerDate.getTimeInMillis();
				Calendar lastDate = Calendar.getInstance();
				lastDate.setTimeInMillis(lastTime);
				if ((referenceDate.get(1) <= lastDate.get(1)) && (referenceDate.get(2) <= lastDate.get(2))
						&& (referenceDate.get(5) <= lastDate.get(5))) {
					OnlineProtection.dailyUsage = onlinePrefs.getInt("daily_usage_value", 0);
				} else {
					OnlineProtection.dailyUsage = 0;
				}
				// Over the daily quota: ModeZ, with ModeBZExpired when the offline daily allowance
				// is also used up, else ModeBExpired. The online timer stops and the offline timer
				// restarts from today's offline usage.
				if (OnlineProtection.dailyUsage > OnlineProtection.dailyQuota) {
					if (isDailyExpired()) {
						state = AccessMode.ModeBZExpired;
					} else {
						state = AccessMode.ModeBExpired;
					}
					newMode = ModeConstants.ModeZ;
					if (onlineUsageTimer != null) {
						onlineUsageTimer.stop();
					}
					if (offlineUsageTimer == null) {
						startOfflineTimer(OnlineProtection.dailyOfflineUsage);
					} else {
						OnlineProtection.dailyOfflineUsage = (int) offlineUsageTimer.getElapsed() > OnlineProtection.dailyQuota
								? OnlineProtection.dailyQuota : (int) offlineUsageTimer.getElapsed();
						if (offlineUsageTimer != null) {
							offlineUsageTimer.stop();
						}
						offlineUsageTimer = null;
						startOfflineTimer(OnlineProtection.dailyOfflineUsage);
					}
					// Only the non-server-date path updates the total. The timer's elapsed value
					// is added to the startup total and capped by clampOfflineUsage. Total 300,
					// elapsed 50 and limit 370 give 350; elapsed 90 gives 370. The value is
					// committed at once.
					if (!useServerDate) {
						OnlineProtection.totalOfflineUsage = clampOfflineUsage((int) offlineUsageTimer.getElapsed());
						editor = onlinePrefs.edit();
						editor.putInt("total_offline_usage_value", OnlineProtection.totalOfflineUsage);
						editor.commit();
					}
				} else {
					// Within quota: ModeB. A new online timer resumes from today's usage if the
					// saved date is the same day, otherwise from 0. A running timer is snapshotted
					// into dailyUsage and restarted, and crossing the quota switches to ModeZ
					// while the state stays ModeAExpired.
					newMode = ModeConstants.ModeB;
					if (onlineUsageTimer == null) {
						long savedTime = onlinePrefs.getLong("last_server_date", 0L);
						Calendar savedDate = Calendar.getInstance();
						savedDate.setTimeInMillis(savedTime);
						if ((referenceDate.get(1) <= savedDate.get(1)) && (referenceDate.get(2) <= savedDate.get(2))
								&& (referenceDate.get(5) <= savedDate.get(5))) {
							startOnlineTimer(OnlineProtection.dailyUsage);
						} else {
							startOnlineTimer(0);
						}
					} else {
						if (offlineUsageTimer != null) {
							offlineUsageTimer.stop();
						}
						OnlineProtection.dailyUsage = (int) onlineUsageTimer.getElapsed();
						onlineUsageTimer.stop();
						onlineUsageTimer = null;
						startOnlineTimer(OnlineProtection.dailyUsage);
						if (OnlineProtection.dailyUsage > OnlineProtection.dailyQuota) {
							newMode = ModeConstants.ModeZ;
						}
					}
				}
			}
			// now is set only on the online path; it becomes the new last_server_date at the end.
			now = Calendar.getInstance();
			SharedPreferences statsPrefs = getSharedPreferences("com.galnoto.astrologytools.clickastro",
					0);
			// One-shot alert: scme_prem and scme_sub choose the wording, and other values show
			// nothing. The flag is cleared with commit after showing, so the dialog appears once.
			String alertType = statsPrefs.getString("subscriptionAlert", "");
			String title = null;
			String features = null;
			if (alertType.equals("scme_prem")) {
				title = "Premium Subscription";
				features = "You can now enjoy\nComplete App Access +\n4 Full Galnoto\nup to ";
			} else if (alertType.equals("scme_sub")) {
				title = "Standard Subscription";
				features = "You can now enjoy\nComplete App Access\nup to ";
			}
			if (title != null) {
				Calendar endDate = AppSettings.parseDate(statsPrefs.getString("subscriptionDate", ""),
						"yyyy-MM-dd HH:mm:ss");
				// Field 5 is DAY_OF_MONTH, so adding to it moves the end date forward by
				// subscriptionDays whole days, rolling over months as needed.
				endDate.add(5, OnlineProtection.subscriptionDays);
				String endText = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(endDate.getTime());
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle(title);
				dialog.setMessage("Your " + title + " is active now.\n" + features + " " + endText);
				// -3 is the neutral button slot.
				dialog.setButton(-3, "OK", new SubscriptionAlertListener(this));
				dialog.show();
				SharedPreferences.Editor alertEditor = statsPrefs.edit();
				alertEditor.putString("subscriptionAlert", "");
				alertEditor.commit();
			}
		} else {
			// Offline: usage comes from preferences, the online timer stops, and the mode is
			// always ModeZ.
			AccessMode offlineState = AccessMode.NoInternet;
			OnlineProtection.dailyUsage = onlinePrefs.getInt("daily_usage_value", 0);
			OnlineProtection.dailyOfflineUsage = onlinePrefs.getInt("daily_offline_usage_value", 0);
			if (onlineUsageTimer != null) {
				onlineUsageTimer.stop();
			}
			if (offlineUsageTimer != null) {
				if (offlineUsageTimer == null) {
					now = Calendar.getInstance();
					long savedTime = onlinePrefs.getLong("last_server_date", 0L);
					Calendar savedDate = Calendar.getInstance();
					savedDate.setTimeInMillis(savedTime);
					if ((now.get(1) <= savedDate.get(1)) && (now.get(2) <= savedDate.get(2))
							&& (now.get(5) <= savedDate.get(5))) {
						startOfflineTimer(OnlineProtection.dailyOfflineUsage);
					} else {
						startOfflineTimer(0);
					}
				} else {
					// A running offline timer gives today's offline usage (capped at the quota)
					// and the total (capped by clampOfflineUsage), then restarts. now is cleared
					// so last_server_date is not moved offline.
					OnlineProtection.dailyOfflineUsage = (int) offlineUsageTimer.getElapsed() > OnlineProtection.dailyQuota
							? OnlineProtection.dailyQuota : (int) offlineUsageTimer.getElapsed();
					OnlineProtection.totalOfflineUsage = clampOfflineUsage((int) offlineUsageTimer.getElapsed());
					if (offlineUsageTimer != null) {
						offlineUsageTimer.stop();
					}
					offlineUsageTimer = null;
					startOfflineTimer(OnlineProtection.dailyOfflineUsage);
					now = null;
				}
			} else {
				now = null;
			}
			// A total quota of 0, the stored default, counts as expired even with zero usage,
			// since 0 >= 0.
			boolean totalExpired = OnlineProtection.totalOfflineUsage >= OnlineProtection.totalOfflineQuota;
			// offlineExpired without an active subscription, or a used-up total, gives total
			// expiry; otherwise daily expiry is checked, and NoInternet remains.
			if ((OnlineProtection.offlineExpired && !AppGlobals.activeSubscription) || totalExpired) {
				state = AccessMode.ModeZTotalExpired;
			} else if (isDailyExpired()) {
				state = AccessMode.ModeZDailyExpired;
			} else {
				state = offlineState;
			}
			newMode = ModeConstants.ModeZ;
		}
		// Keeps the in-memory lastServerDate in step with the stored one, so the next call
		// compares against this moment.
		if (now != null) {
			editor.putLong("last_server_date", now.getTimeInMillis());
			if (OnlineProtection.lastServerDate != null) {
				OnlineProtection.lastServerDate.setTimeInMillis(now.getTimeInMillis());
			}
		}
		editor.putInt("daily_usage_value", OnlineProtection.dailyUsage);
		editor.putInt("daily_offline_usage_value", OnlineProtection.dailyOfflineUsage);
		// Saved in bracketed Arrays.toString form; loadUsageState strips the brackets and spaces
		// when reading it.
		editor.putString("icon_clicks", Arrays.toString(OnlineProtection.iconClicks));
		editor.commit();
		accessMode = newMode;
		accessState = state;
		return state;
	}

	/**
	 * Does nothing while a timer exists, so callers null the field first to restart it from a new
	 * starting value.
	 */
	private void startOnlineTimer(int elapsed) {
		if (onlineUsageTimer == null) {
			onlineUsageTimer = new UsageTimer(elapsed);
			onlineUsageTimer.interval = 1000;
			onlineUsageTimer.start();
		}
	}

	/**
	 * Same rule as startOnlineTimer: a running timer is never replaced here.
	 */
	private void startOfflineTimer(int elapsed) {
		if (offlineUsageTimer == null) {
			offlineUsageTimer = new UsageTimer(elapsed);
			offlineUsageTimer.interval = 1000;
			offlineUsageTimer.start();
		}
	}

	/**
	 * offlineExpired without an active subscription always counts as expired. Otherwise usage must
	 * reach the quota: 120 of 120 is expired, 119 is not.
	 */
	private static boolean isDailyExpired() {
		boolean dailyExpired = OnlineProtection.dailyOfflineUsage >= OnlineProtection.dailyQuota;
		return OnlineProtection.offlineExpired && !AppGlobals.activeSubscription ? true : dailyExpired;
	}

	// Builds the server base address from urlChars.
	public static String getBaseUrl() {
		// The one setting that points every server call at another server (e.g. the replacement on 127.0.0.1).
		if (System.getProperty("astro.server") != null) return System.getProperty("astro.server");
		// Built by table index; changing urlChars or these indexes changes every request's host.
		// The result ends in "/" so getRequestPath and page names can follow directly.
		return urlChars[10] + urlChars[7] + urlChars[7] + urlChars[11] + urlChars[12] + urlChars[13] + urlChars[13]
				+ urlChars[0] + urlChars[3] + urlChars[9] + urlChars[15] + urlChars[14] + urlChars[3] + urlChars[5]
				+ urlChars[4] + urlChars[3] + urlChars[2] + urlChars[1] + urlChars[0] + urlChars[7] + urlChars[8]
				+ urlChars[6] + urlChars[14] + urlChars[3] + urlChars[6] + urlChars[9] + urlChars[13] + urlChars[0]
				+ urlChars[3] + urlChars[9] + urlChars[1] + urlChars[13];
	}

	/**
	 * Ends with "?" so callers append query pairs without a separator.
	 */
	public static String getRequestPath() {
		return urlChars[1] + urlChars[11] + urlChars[11] + urlChars[0] + urlChars[7] + urlChars[1] + urlChars[7]
				+ urlChars[14] + urlChars[11] + urlChars[10] + urlChars[11] + "?";
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Same service, request code 0 and no extras each time, so cancel matches the alarm set on
		// an earlier resume.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				new Intent(this, NotificationService.class), 0);
		alarmManager.cancel(pendingIntent);
		// First run after 10 s, then about every 600000 ms (10
		// minutes). Cancelling first replaces any alarm set by an earlier resume.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10000L, 600000L, pendingIntent);
		AppGlobals.screenCode = 100;
		// needsRefresh comes from markNeedsRefresh or the offline startup path; the labels are
		// rebuilt from the current language before the grid gets a new adapter.
		if (needsRefresh) {
			buildMenuItems();
			gridView.setAdapter(new MenuAdapter(this, menuLabels, menuIcons));
		}
	}

	private int retryCount = 0;

	private Boolean flag = true;

	/**
	 * Fixed page name, relative to getBaseUrl, for report requests.
	 */
	public static String getReportPage() {
		return "getReportScmeLite.php";
	}

	/**
	 * Each call recomputes the state with lastServerDate, so it also advances the timers and
	 * writes counters, not just reads them.
	 */
	@Override
	public final AccessMode getAccessState() {
		return computeAccessState(false);
	}

	/**
	 * Returns true for indexes not in the list: 5 gives true, 20 gives false. The array is rebuilt
	 * and sorted on each call because binarySearch needs sorted input.
	 */
	private static boolean isRestrictedScreen(int screenIndex) {
		Integer[] indexes = { Integer.valueOf(0), Integer.valueOf(1),
				Integer.valueOf(2), Integer.valueOf(17), Integer.valueOf(20),
				Integer.valueOf(21), Integer.valueOf(22), Integer.valueOf(23),
				Integer.valueOf(24) };

		Arrays.sort(indexes);
		return Arrays.binarySearch(indexes, Integer.valueOf(screenIndex)) < 0;
	}

	/**
	 * Caps the startup total plus value at offlineLimit. For example total 300 and limit 370: a
	 * value of 50 gives 350, and a value of 90 gives 370.
	 */
	private static int clampOfflineUsage(int value) {
		if (AppGlobals.totalOfflineUsage + value > AppGlobals.offlineLimit) {
			return AppGlobals.offlineLimit;
		}
		return AppGlobals.totalOfflineUsage + value;
	}

	/**
	 * Grid positions 0 (Horoscope) and 23 (Buy Report), which open whenever a network exists.
	 */
	private static boolean isAlwaysFreeScreen(int screenIndex) {
		return (screenIndex == 0) || (screenIndex == 23);
	}

	/**
	 * Settings, Help and About positions, exempt from the expiry messages.
	 */
	private static boolean isSpecialScreen(int screenIndex) {
		return (screenIndex == 20) || (screenIndex == 21)
				|| (screenIndex == 22);
	}

	/**
	 * Set by markNeedsRefresh and the offline startup path; read in onResume.
	 */
	boolean needsRefresh;

	@Override
	public final void onNavigate(int navType) {
		// 1 shows home and ends startup, 2 shows the no-internet dialog, and other values are
		// ignored.
		if (navType == 1) {
			showHome();
			AppGlobals.startupInProgress = false;
		} else if (navType == 2) {
			NoInternetDialog dialog = new NoInternetDialog(this, this);
			dialog.show();
		}
	}

	/**
	 * Fetches the rewarded-ad instance, makes this activity its listener and starts a load with
	 * fixed InMobi targeting extras. Called again after each reward and after each of the first
	 * five load failures.
	 */
	private void initAds() {

		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);

		rewardedAd.setRewardedVideoAdListener(this);
		AdRequest.Builder builder = new AdRequest.Builder();
		// Registers a test-device id with the request builder.
		builder.addTestDevice("abdef");

		Bundle extras = new Bundle();
		extras.putString("AGE", "");
		extras.putString("AGE_GROUP", "BETWEEN_30_AND_34");
		extras.putString("AREA_CODE", "");
		extras.putString("POSTAL_CODE", "");
		extras.putString("INCOME", "");
		extras.putString("EDUCATION", "EDUCATION_COLLEGEORGRADUATE");
		extras.putString("ETHNICITY", "ETHNICITY_ASIAN");
		extras.putString("HOUSEHOLD_INCOME", "BETWEEN_USD_75K_AND_100K");
		extras.putString("INTERESTS", "Cycling");
		extras.putString("CITY", "bengaluru");
		extras.putString("COUNTRY", "idia");
		extras.putString("STATE", "kar");
		extras.putString("ImIdType_LOGIN", "login");
		extras.putString("ImIdType_SESSION", "session");
		new SimpleDateFormat("dd-MM-yyyy");
		builder.addNetworkExtrasBundle(InMobiAdapter.class, extras);

		AdRequest request = builder.build();

		// The ad unit id comes from the rewarded_interstetial_id string resource.
		rewardedAd.loadAd(getString(R.string.rewarded_interstetial_id),
				request);

	}

	@Override
	public final void onRewardedVideoAdLoaded() {

	}

	@Override
	public final void onRewardedVideoAdOpened() {

	}

	@Override
	public final void onRewardedVideoStarted() {

	}

	@Override
	public final void onRewardedVideoAdClosed() {

	}

	@Override
	public final void onRewarded(RewardItem reward) {

		// Only the stored daily usage is zeroed. The in-memory counter is untouched until
		// computeAccessState reads the stored value again for a same-day reference.
		onlinePrefs = getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = onlinePrefs.edit();
		editor.putInt("daily_usage_value", 0);
		editor.apply();
		Toast.makeText(
				getApplicationContext(),
				"You have earned 7 more free minutes",
				Toast.LENGTH_LONG).show();
		String.format("Rewarded with reward of type: %s & with amount: %d",
				reward.getType(), reward.getAmount());

		// Starts loading the next ad at once so one is ready for the next request.
		initAds();

	}

	@Override
	public final void onRewardedVideoAdLeftApplication() {

	}

	@Override
	public final void onRewardedVideoAdFailedToLoad(int errorCode) {

		// adFailCount is never reset in this class, so at most five reload attempts happen over
		// the activity's life.
		adFailCount++;
		if (adFailCount <= 5)

			initAds();

	}

	/**
	 * Shows the splash layout only on a first creation, then either asks for data-sharing consent
	 * when none is stored or applies the stored choice and runs init. Screen tracking runs in both
	 * cases.
	 */
	private void continueStartup() {
		OnlineProtection.deviceId = deviceId;
		AppSettings.loadVersionInfo(this, getPackageManager());

		// Setting oncreated here is what makes init skip its splash-delay branch when called just
		// below.
		if ((savedState == null) && (!AppGlobals.oncreated)) {
			AvActivity.startTiming();
			setContentView(R.layout.activity_splash);
			AppGlobals.oncreated = true;
			TextView serial = findViewById(R.id.txtSerial);
			serial.setText("Build Version : " + AppSettings.buildVersion);
		}
		String allowed = appPrefs.getString("allowSendData", "");
		if (allowed.equals("")) {
			// The listener receives savedState, which is still null during onCreate; see the
			// savedState field.
			ConsentListener listener = new ConsentListener(this, savedState);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("To help and improve overall "
							+ context.getString(R.string.app_name)
							+ " app experience, please allow us to keep your app usage data & email.")
					.setNegativeButton("Decline", listener)
					.setPositiveButton("Accept", listener)
					.setTitle(
							"Welcome to "
									+ context.getString(R.string.app_name)).setCancelable(false)
					.show();
		} else {
			OnlineProtection.allowSendData = allowed;
			init(savedState);
		}
		AppSettings.trackScreen("/HomePage", this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only request code 123, the phone-state request made in onCreate, is handled.
		switch (requestCode) {
		case 123:
			try {
				// A denial is stored so the next launch
				// skips the system request.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					// On grant the device id is read again and the permission dialog, if shown, is
					// cancelled. savedState is still null here because onCreate returned before
					// assigning it, so continueStartup treats this as a first creation.
					deviceId = AppSettings.getDeviceId(telephonyManager);
					if (permissionDialog != null)
						permissionDialog.cancel();
					continueStartup();
					return;
				}
				// An empty result array, as when the request is interrupted, is handled like a
				// denial. The stored "rejected" flag makes the next onCreate show this dialog
				// directly.
				showPermissionDialog();
				onlinePrefs = getSharedPreferences("ONLINEPROT", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = onlinePrefs.edit();
				editor.putString("rejected", "true");
				editor.apply();
				return;
			} catch (Exception ex) {
			}
			break;
		}
	}

	AlertDialog permissionDialog;
	/**
	 * Starts empty; onCreate and onRequestPermissionsResult fill it from AppSettings.getDeviceId,
	 * and continueStartup copies it to OnlineProtection.
	 */
	private String deviceId = "";

	/**
	 * Not cancelable, so the user must choose Settings or Close. The dialog is kept in
	 * permissionDialog so a later grant can cancel it.
	 */
	private void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		permissionDialog = builder.setMessage("You need to grant permission to continue using the app. Tap Settings > Permissions and turn Telephone on.")
				.setCancelable(false)
				.setPositiveButton("Settings",
						new PermissionSettingsListener(this))
				.setNegativeButton("Close", new PermissionCloseListener(this))
				.show();
	}
}
