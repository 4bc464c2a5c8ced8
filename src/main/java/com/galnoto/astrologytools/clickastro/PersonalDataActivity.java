package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The Data screen, last in the chain of ChartScreenActivity: a form of the current person's name, birth date,
 * time and place instead of a table. Save writes the person to PERSON_DATA (file named by the name) and makes it
 * the current profile and the first LastSaved slot.
 */
public class PersonalDataActivity extends ChartScreenActivity {
	private static final int PLACE_REQUEST = 101;
	/** Form fields in the order of the data text: name, date, time, place, latitude, longitude, time zone. */
	private static final int[] FIELDS = { R.id.bd_name, R.id.bd_date, R.id.bd_time, R.id.bd_place, R.id.bd_lat,
			R.id.bd_lon, R.id.bd_tz };

	public PersonalDataActivity() {
		super("Data", R.layout.activity_personal_data);
	}

	@Override
	protected String caption() {
		return getString(R.string.data_caption);
	}

	/** Fills the form with the current profile. */
	@Override
	protected void fill() {
		if (AppSettings.currentProfile != null) {
			String[] lines = AppSettings.currentProfile.toData().split("\n");
			String[] texts = { lines[0], lines[1].substring(0, 10), lines[1].substring(11), lines[2], lines[3], lines[4], lines[5] };
			for (int i = 0; i < FIELDS.length; i++) {
				setField(FIELDS[i], texts[i]);
			}
		}
	}

	private View form() {
		return findViewById(R.id.pd_form);
	}

	private void setField(int id, String text) {
		((EditText) form().findViewById(id)).setText(text);
	}

	/** No options menu on the Data screen. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	public void save(View view) {
		String data = CompatibilityFragment.birthData(form());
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
			startActivityForResult(new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder()
					.setFilter(new com.google.android.gms.location.places.AutocompleteFilter.Builder().setTypeFilter().build())
					.build(this), PLACE_REQUEST);
		} catch (com.google.android.gms.common.GooglePlayServicesRepairableException
				| com.google.android.gms.common.GooglePlayServicesNotAvailableException ignored) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PLACE_REQUEST && resultCode == RESULT_OK) {
			com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete
					.getPlace(this, data);
			String[] details = PlaceDetailsTask.details(place);
			setField(R.id.bd_place, place.getName().toString());
			setField(R.id.bd_lat, details[0]);
			setField(R.id.bd_lon, details[1]);
			setField(R.id.bd_tz, details[2]);
		}
	}
}
