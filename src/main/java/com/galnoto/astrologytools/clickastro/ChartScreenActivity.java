/*
 * Base activity for the home-grid chart screens: each subclass passes its grid key, onCreate
 * builds the view, and showData fills the table from ChartTables and then refreshes the title bar.
 * The activity is the listener for both the title bar and a TouchHandler, which calls back
 * openScreen to move along CHAIN. New data arrives through onDataUpdated and redraws the same
 * screen. The three LastSaved slots are shared through AppGlobals: onCreate loads them from
 * preferences, and saveLastData writes them back together with the current data in a private file.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import av.ephemeris.BirthData;
import av.util.text.StringLookup;

/**
 * A home-grid screen in SubLordActivity's style: title bar, the screen's table (ChartTables), the options menu,
 * and swipes to the next / previous screen in grid order (the chain's last screen, Data, shows a form).
 */
public class ChartScreenActivity extends AvActivity implements BirthDataListener, ScreenSwitchListener {
	/** Home grid screens 1..17 in order. */
	private static final Class<?>[] CHAIN = { RasiActivity.class, AmsakaActivity.class, BhavaActivity.class,
			SpudamActivity.class, NatureActivity.class, PrashnaActivity.class, DasaActivity.class,
			AstroTimeActivity.class, AstroDayActivity.class, PapaPointsActivity.class, BhavabalaActivity.class,
			ShadbalaActivity.class, AshtaVargaActivity.class, ShodasaVargaActivity.class, YogasActivity.class,
			SubLordActivity.class, PersonalDataActivity.class };
	/** The home-grid label key (the *_CP_ string suffix) of the screen. */
	private final String key;
	/**
	 * Inflated in onCreate. The default fill also expects a TableLayout with id tblSubLord in this
	 * layout.
	 */
	private final int layout;
	private TitleBar titleBar;
	private TouchHandler touchHandler;
	private SharedPreferences preferences;

	protected ChartScreenActivity(String key) {
		// Subclasses that give only a key get the sub-lord layout.
		this(key, R.layout.activity_sub_lord);
	}

	/** layout holds a TitleBar with id TitleBarSL. */
	ChartScreenActivity(String key, int layout) {
		this.key = key;
		this.layout = layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below.
		setContentView(layout);
		AppSettings.applyLocale(this);
		preferences = getSharedPreferences("AppSettings", MODE_PRIVATE);
		titleBar = (TitleBar) findViewById(R.id.TitleBarSL);
		titleBar.listener = this;
		touchHandler = new TouchHandler(this, this);

		// init last saved
		AppGlobals.lastSavedCount = 0;
		// Reloads the three shared slots and recounts the non-empty ones. For example, slots "a",
		// "" and "b" give a count of 2.
		for (int i = 0; i <= 2; i++) {
			AppGlobals.lastSaved[i] = preferences.getString("LastSaved[" + i + "]", "");
			if (!AppGlobals.lastSaved[i].equals("")) {
				AppGlobals.lastSavedCount++;
			}
		}
		// Runs after the title bar is found, because showData draws into it.
		showData();
		// The tracked name drops underscores, so key Astro_Time is reported as /AstroTime.
		AppSettings.trackScreen("/" + key.replace("_", ""), this);
	}

	/** The current data on the screen: its content (fill), then the title bar. */
	private void showData() {
		// The content is drawn before the caption. Overrides of fill or caption are both re-run
		// whenever the data changes.
		fill();
		titleBar.setCaption(caption());
		titleBar.setTime();
		titleBar.invalidate();
	}

	/** The screen's content: the table. */
	protected void fill() {
		String[][] rows = rows();
		TableLayout tableLayout = (TableLayout) findViewById(R.id.tblSubLord);
		// Clearing first lets a redraw after onDataUpdated replace the old rows instead of
		// appending to them.
		tableLayout.removeAllViews();
		for (int i = 0; i < rows.length; i++) {
			TableRow row = new TableRow(this);
			for (String cell : rows[i]) {
				TextView view = new TextView(this);
				view.setPadding(5, 5, 5, 5);
				// Row 0 is the header, bold at the header size; the other rows are normal weight
				// at the body size.
				view.setTypeface(AppSettings.typeface, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == 0 ? AppGlobals.headerTextSize : AppGlobals.bodyTextSize);
				view.setText(cell);
				row.addView(view);
			}
			// Body rows alternate two colours, with odd rows (1, 3, ...) taking the first; the
			// header keeps the default background.
			if (i > 0) {
				row.setBackgroundColor(i % 2 == 1 ? 0xffbed2f5 : 0xffe1ebfa);
			}
			tableLayout.addView(row);
		}
		tableLayout.setPadding(10, 10, 10, 20);
	}

	/** The table, header first. */
	protected String[][] rows() {
		// A fresh ChartTables on each call recomputes everything from whatever data() returns at
		// that moment.
		ChartTables tables = new ChartTables(data(), label -> StringLookup.lookup(this, label));
		// This must be set before table(), because the house-based tables read it.
		tables.bhavaType = AppSettings.bhavaType;
		return tables.table(key);
	}

	/** Prashna, Astro Time (and Astro Day, Muhurtham when AstroDayBy is "0"): now at the default place; else the profile. */
	private BirthData data() {
		// && binds tighter than ||, so the AstroDayBy test gates only Astro_Day and Muhurtham.
		// Prashna and Astro_Time always use the present moment.
		boolean now = key.equals("Prashna") || key.equals("Astro_Time")
				|| (key.equals("Astro_Day") || key.equals("Muhurtham")) && "0".equals(AppSettings.astroDayBy);
		return now ? ChartTables.at(AppSettings.defaultPlace, System.currentTimeMillis()) : AppSettings.currentProfile;
	}

	/** The grid label in the app's language. */
	protected String caption() {
		// getIdentifier returns 0 when no string named language + "_CP_" + key exists.
		int id = getResources().getIdentifier(AppSettings.getLanguage() + "_CP_" + key, "string", getPackageName());
		// Fallback example: Astro_Time with no such resource becomes the caption "Astro Time".
		return id == 0 ? key.replace('_', ' ') : getString(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_home:
			// CLEAR_TOP goes back to an SCMainActivity already in the task, dropping the screens
			// above it, instead of stacking a new one.
			startActivity(new Intent(this, SCMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			return true;
		case R.id.menu_astrotime:
			startActivity(new Intent(this, AstroTimeActivity.class));
			return true;
		case R.id.menu_data:
			startActivity(new Intent(this, PersonalDataActivity.class));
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
		// Request code 1 is the only code onActivityResult acts on.
		startActivityForResult(new Intent(this, FileOpenActivity.class), 1);
	}

	@Override
	public final void onDataUpdated(String data) {
		// The order is: store the new data, refresh the shared helper, then redraw this screen.
		AppSettings.setCurrentData(data);
		SCMainActivity.appHelper.refresh();
		showData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 1 loads a file; any other result leaves the screen
		// unchanged. This activity is passed as both loadFile callbacks.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			AppSettings.loadFile(AppGlobals.selectedFile, this, this);
		}
	}

	public void ShowList(View view) {
		SCMainActivity.appHelper.display(view, this);
	}

	@Override
	public void onBackPressed() {
		AppSettings.handleBack(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The handler sees every touch before the views do, and the event is still dispatched as
		// usual.
		touchHandler.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/** 3: next screen in grid order, 4: previous; none past the ends, from outside the chain, or in ModeZ. */
	@Override
	public final void openScreen(int nextScreen) {
		// The navigator is stopped before any check, so it stops even when no screen opens.
		AppGlobals.navigator.stop();
		// here is -1 for a class not listed in CHAIN. On RasiActivity (index 0), code 4 gives to =
		// -1 and nothing opens. On PersonalDataActivity (index 16), code 3 gives 17, past the end.
		int here = Arrays.asList(CHAIN).indexOf(getClass()), to = here + (nextScreen == 3 ? 1 : -1);
		if (here >= 0 && (nextScreen == 3 || nextScreen == 4) && to >= 0 && to < CHAIN.length
				&& !SCMainActivity.accessMode.equals(ModeConstants.ModeZ)) {
			startActivity(new Intent(this, CHAIN[to]));
			if (nextScreen == 3) {
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}
	}

	@Override
	public final void saveLastData(String currentData) {
		SharedPreferences.Editor editor = preferences.edit();
		// All three slots are written, empty ones included, so a cleared slot replaces its old
		// stored value.
		for (int i = 0; i <= 2; i++) {
			editor.putString("LastSaved[" + i + "]", AppGlobals.lastSaved[i]);
		}
		// commit is synchronous, so the preferences are stored before the file write starts.
		editor.commit();
		try (FileOutputStream stream = new FileOutputStream(new File(getDir("LastData", MODE_PRIVATE), "last_data"))) {
			// getBytes with no argument encodes using the platform default charset.
			stream.write(currentData.getBytes());
		} catch (IOException e) {
		}
	}
}
