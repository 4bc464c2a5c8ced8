/*
 * Shows the sub-lord data as a table: a row of bold headers, then five-column body rows in
 * alternating colours. Column widths and row height come from dimension resources, and the last
 * three widths are chosen by the app language. onCreate sets the sizes before it builds the table,
 * then creates the touch handler and loads three last-saved slots into AppGlobals. A file picked
 * in FileOpenActivity comes back through onActivityResult and goes to AppSettings.loadFile along
 * with this activity. onDataUpdated stores new data and rebuilds the table, and saveLastData
 * writes the slots and the current data back to private storage.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SubLordActivity extends AvActivity implements
		BirthDataListener, ScreenSwitchListener {
	private TableLayout tableLayout;
	public TitleBar titleBar;
	private TouchHandler touchHandler;
	/**
	 * One width per column, indexed the same as the row cells; slots 2 to 4 stay at their initial
	 * 0 unless the language matches one of the seven codes in onCreate.
	 */
	private int[] columnWidths = new int[5];
	private int rowHeight;
	private SharedPreferences preferences;
	/**
	 * Replaced by a new SubLordTable on every populateTable call.
	 */
	private SubLordTable table;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_lord);
		AppSettings.applyLocale(this);
		context = this;

		// init table size
		columnWidths[0] = getResources().getDimensionPixelOffset(
				R.dimen.SubLordTblCol1Width);
		columnWidths[1] = getResources().getDimensionPixelOffset(
				R.dimen.SubLordTblCol2Width);

		// init column widths based on the language
		if (AppSettings.getLanguage().equals("KAN")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthKan);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthKan);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthKan);
		} else if (AppSettings.getLanguage().equals("MAL")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthMal);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthMal);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthMal);
		} else if (AppSettings.getLanguage().equals("ENG")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthEng);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthEng);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthEng);
		} else if (AppSettings.getLanguage().equals("TAM")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthTam);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthTam);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthTam);
		} else if (AppSettings.getLanguage().equals("TEL")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthTel);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthTel);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthTel);
		} else if (AppSettings.getLanguage().equals("MAR")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthMar);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthMar);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthMar);
		} else if (AppSettings.getLanguage().equals("HIN")) {
			columnWidths[2] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol3WidthHin);
			columnWidths[3] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol4WidthHin);
			columnWidths[4] = getResources().getDimensionPixelOffset(
					R.dimen.SubLordTblCol5WidthHin);
		}

		// init table row height
		rowHeight = getResources().getDimensionPixelOffset(
				R.dimen.SubLordTblRowHeight);

		// init app settings
		preferences = getSharedPreferences("AppSettings",
				MODE_PRIVATE);

		// init UI
		titleBar = (TitleBar) findViewById(R.id.TitleBarSL);
		// The activity is the title bar's listener, so the screen-switch and data callbacks below
		// are reached through it.
		titleBar.listener = this;

		tableLayout = (TableLayout) findViewById(R.id.tblSubLord);
		// Must run after tableLayout, columnWidths and rowHeight are set, because every cell reads
		// them.
		populateTable();

		// init touch handler
		touchHandler = new TouchHandler(this, this);

		// init last saved
		AppGlobals.lastSavedCount = 0;
		// Reads slots 0 to 2. An empty string counts as an unused slot, so AppGlobals.lastSaved[i]
		// is left untouched and lastSavedCount counts only filled slots; for example, slots 0 and
		// 2 filled give a count of 2.
		for (int i = 0; i <= 2; i++) {
			String lastSaved = preferences
					.getString("LastSaved[" + i + "]", "");
			if (!lastSaved.equals("")) {
				AppGlobals.lastSaved[i] = lastSaved;
				AppGlobals.lastSavedCount++;
			}
		}

		// init tracker
		AppSettings.initTracker(this);
		AppSettings.trackScreen("/SubLord", this);
		AppSettings.flush();
	}

	/**
	 * Clears the layout first, so repeated calls such as the one from onDataUpdated replace the
	 * table instead of appending to it. Header cells use columnWidths[j], so headers may have at
	 * most five entries, and each body row reads exactly five cells, so every row array needs at
	 * least five.
	 */
	private void populateTable() {
		table = new SubLordTable();

		tableLayout.removeAllViews();
		// init headers
		TableRow tblRow = new TableRow(this);
		for (int j = 0; j < table.headers.length; j++) {
			TextView txtView = new TextView(this);
			txtView.setWidth(columnWidths[j]);
			txtView.setHeight(rowHeight);
			txtView.setPadding(5, 5, 5, 5);
			txtView.setTypeface(AppSettings.typeface, Typeface.BOLD);
			txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					AppGlobals.headerTextSize);
			txtView.setGravity(Gravity.LEFT);
			txtView.setText(table.headers[j]);

			tblRow.addView(txtView);
		}
		tableLayout.addView(tblRow);

		// init tablerows
		for (int i = 0; i < table.rows.length; i++) {
			TableRow row = new TableRow(this);

			for (int j = 0; j < 5; j++) {
				TextView txtView = new TextView(this);
				txtView.setWidth(columnWidths[j]);
				txtView.setHeight(rowHeight);
				txtView.setPadding(5, 5, 5, 5);
				txtView.setTypeface(AppSettings.typeface, Typeface.NORMAL);
				txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						AppGlobals.bodyTextSize);
				txtView.setGravity(Gravity.LEFT);
				txtView.setText(table.rows[i][j]);

				row.addView(txtView);
			}

			// alternate row colors
			if (Math.IEEEremainder(i, 2) == 0)
				row.setBackgroundColor(0xffbed2f5);
			else
				row.setBackgroundColor(0xffe1ebfa);
			// The colour set just above comes from Math.IEEEremainder(i, 2), which is 0 for even i
			// and ±1 for odd i (1 for i = 1, -1 for i = 3). Rows 0, 2, 4 get the darker blue and
			// odd rows the lighter one.
			tableLayout.addView(row);
		}

		tableLayout.setPadding(10, 10, 10, 20);
	}

	/**
	 * Delegates to the shared helper held statically on SCMainActivity, so that helper has to
	 * exist before this view is clicked.
	 */
	public void ShowList(View view) {
		SCMainActivity.appHelper.display(view, this);
	}

	public void ShowUpgrade(View view) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;

		switch (item.getItemId()) {
		case R.id.menu_home:
			Intent intent = new Intent(this, SCMainActivity.class);

			// CLEAR_TOP returns to a main activity already in the task and finishes the screens
			// above it, instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.menu_astrotime:
			startActivity(new Intent(this, AstroTimeActivity.class));
			break;
		case R.id.menu_data:
			startActivity(new Intent(this, PersonalDataActivity.class));
			break;
		case R.id.menu_rasi:
			startActivity(new Intent(this, RasiActivity.class));
			break;
		case R.id.menu_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
		}

		return retValue;
	}

	/**
	 * Request code 1 is the only one onActivityResult acts on; context was set to this activity in
	 * onCreate.
	 */
	@Override
	public final void openFileChooser() {
		startActivityForResult(new Intent(context,
				FileOpenActivity.class), 1);
	}

	/**
	 * The order matters: the new data is stored first, the helper and title bar refresh next, and
	 * populateTable runs last, building a new SubLordTable.
	 */
	@Override
	public final void onDataUpdated(String data) {
		// update data
		AppSettings.setCurrentData(data);

		SCMainActivity.appHelper.refresh();

		titleBar.setCaption("SubLord");
		titleBar.setTime();
		titleBar.invalidate();

		// update table
		populateTable();
	}

	/**
	 * Loads only for request code 1 with RESULT_OK, and takes the chosen file from
	 * AppGlobals.selectedFile rather than from the result intent; a cancelled pick or any other
	 * code does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				AppSettings.loadFile(AppGlobals.selectedFile, this, this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		AppSettings.handleBack(this);
	}

	/**
	 * The touch handler sees every event first, then the event goes through normal dispatch, so
	 * views still receive it and the return value is the standard one.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		touchHandler.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * The navigator is stopped in every case. In ModeZ access mode nothing opens; otherwise 3
	 * opens PersonalDataActivity with the push-left animation, 4 opens YogasActivity with
	 * push-right, and any other number opens nothing.
	 */
	@Override
	public final void openScreen(int nextScreen) {
		AppGlobals.navigator.stop();

		if (!SCMainActivity.accessMode.equals(ModeConstants.ModeZ)) {
			switch (nextScreen) {
			case 3:
				startActivity(new Intent(this, PersonalDataActivity.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case 4:
				startActivity(new Intent(this, YogasActivity.class));
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			}
		}
	}

	/**
	 * Writes all three slots back with commit, which blocks until they are stored. The current
	 * data then overwrites the whole last_data file in the private LastData directory, encoded
	 * with the platform default charset; an exception while opening or writing ends the save with
	 * no report.
	 */
	@Override
	public final void saveLastData(String currentData) {
		// last saved entries
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("LastSaved[0]",
				AppGlobals.lastSaved[0]);
		editor.putString("LastSaved[1]",
				AppGlobals.lastSaved[1]);
		editor.putString("LastSaved[2]",
				AppGlobals.lastSaved[2]);
		editor.commit();

		// last data persistence
		File dir = getDir("LastData", MODE_PRIVATE);
		File file = new File(dir, "last_data");
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(file);
			try {
				stream.write(currentData.getBytes());
				stream.close();
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
		}
	}

}
