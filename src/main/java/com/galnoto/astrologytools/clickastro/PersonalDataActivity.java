package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The Data screen: the current person's name, birth date, time and place. Save writes the person to
 * PERSON_DATA (file named by the name) and makes it the current profile and the first LastSaved slot.
 */
public class PersonalDataActivity extends AvActivity implements
		ScreenNavigationListener, DataPersistenceListener {
	private static final int PLACE_REQUEST = 101;
	/** Form fields in the order of the data text: name, date, time, place, latitude, longitude, time zone. */
	private static final int[] FIELDS = { R.id.bd_name, R.id.bd_date, R.id.bd_time, R.id.bd_place, R.id.bd_lat,
			R.id.bd_lon, R.id.bd_tz };
	private TitleBar titleBar;
	private TouchHandler touchHandler;
	private SharedPreferences preferences;
	private View form;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		AppSettings.applyLocale(this);
		preferences = getSharedPreferences("AppSettings", MODE_PRIVATE);
		titleBar = (TitleBar) findViewById(R.id.TitleBarPD);
		titleBar.listener = this;
		form = findViewById(R.id.pd_form);
		touchHandler = new TouchHandler(this, this);

		// init last saved
		AppGlobals.lastSavedCount = 0;
		for (int i = 0; i <= 2; i++) {
			AppGlobals.lastSaved[i] = preferences.getString("LastSaved[" + i + "]", "");
			if (!AppGlobals.lastSaved[i].equals("")) {
				AppGlobals.lastSavedCount++;
			}
		}
		showData();
		AppSettings.trackScreen("/Data", this);
	}

	/** Fills the form with the current profile. */
	private void showData() {
		titleBar.setCaption(getString(R.string.data_caption));
		titleBar.setTime();
		titleBar.invalidate();
		if (AppSettings.currentProfile != null) {
			String[] l = AppSettings.currentProfile.toData().split("\n");
			String[] texts = { l[0], l[1].substring(0, 10), l[1].substring(11), l[2], l[3], l[4], l[5] };
			for (int i = 0; i < FIELDS.length; i++) {
				setField(FIELDS[i], texts[i]);
			}
		}
	}

	private void setField(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	public void save(View view) {
		String data = CompatibilityFragment.birthData(form);
		String name = data == null ? "/" : data.split("\n")[0];
		// the name is the file name: no folder parts
		if (name.contains("/")) {
			ToastUtils.show(this, getString(R.string.data_error));
			return;
		}
		File file = new File(getDir("PERSON_DATA", MODE_PRIVATE), name);
		try (FileOutputStream stream = new FileOutputStream(file)) {
			stream.write(data.getBytes());
		} catch (IOException e) {
			ToastUtils.show(this, getString(R.string.data_error));
			return;
		}
		onDataUpdated(data);
		saveLastData(data);
		ToastUtils.show(this, getString(R.string.data_saved));
	}

	public void pickPlace(View view) {
		try {
			startActivityForResult(new com.google.android.gms.location.places.a.b_2()
					.a(new com.google.android.gms.location.places.a_2().a().b()).a(this), PLACE_REQUEST);
		} catch (com.google.android.gms.common.e | com.google.android.gms.common.d ignored) {
		}
	}

	public void ShowList(View view) {
		SCMainActivity.appHelper.display(view, this);
	}

	@Override
	public final void openFileChooser() {
		startActivityForResult(new Intent(this, FileOpenActivity.class), 1);
	}

	@Override
	public final void onDataUpdated(String data) {
		AppSettings.setCurrentData(data);
		SCMainActivity.appHelper.refresh();
		showData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			AppSettings.loadFile(AppGlobals.selectedFile, this, this);
		} else if (requestCode == PLACE_REQUEST) {
			com.google.android.gms.location.places.d place = com.google.android.gms.location.places.a.a_2
					.a(this, data);
			LatLng latLng = place.d();
			setField(R.id.bd_place, place.b().toString());
			setField(R.id.bd_lat, PlaceDetailsTask.format(latLng.latitude, "%02d.%02d%s", "N", "S"));
			setField(R.id.bd_lon, PlaceDetailsTask.format(latLng.longitude, "%03d.%02d%s", "E", "W"));
			setField(R.id.bd_tz, PlaceDetailsTask.format(place.timeZoneHours(), "%02d.%02d%s", "E", "W"));
		}
	}

	@Override
	public void onBackPressed() {
		AppSettings.handleBack(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		touchHandler.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/** Data ends the chain of screens: only 4 (previous, Sub Lord) opens a screen. */
	@Override
	public final void openScreen(int nextScreen) {
		AppGlobals.navigator.stop();

		if (nextScreen == 4 && !SCMainActivity.accessMode.equals(ModeConstants.ModeZ)) {
			startActivity(new Intent(this, SubLordActivity.class));
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	public final void saveLastData(String currentData) {
		// last saved entries
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("LastSaved[0]", AppGlobals.lastSaved[0]);
		editor.putString("LastSaved[1]", AppGlobals.lastSaved[1]);
		editor.putString("LastSaved[2]", AppGlobals.lastSaved[2]);
		editor.commit();

		// last data persistence
		File file = new File(getDir("LastData", MODE_PRIVATE), "last_data");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			stream.write(currentData.getBytes());
		} catch (IOException e) {
		}
	}
}
