/*
 * Builds one labelled row per KEYS entry at runtime: a Spinner where CHOICES names an array, an
 * EditText otherwise. Each input is tagged with its key so Save can find it again. The place is
 * kept apart in four fields. They start from the stored preferences, change through the picker
 * result and PlaceDetailsTask, and are shown under the place button. Save reads every row back,
 * stores it with the right type, copies all values into the static AppSettings fields,
 * reinitialises the app helper, flags the home screen and finishes.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.avision.components.ToastUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.Arrays;

/**
 * Edits the "AppSettings" preferences that SCMainActivity.loadPreferences reads, applies them to
 * AppSettings and returns RESULT_OK; also starts the data backup.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
    /** Keys edited in rows; a choice array ("value|label" entries) gives a Spinner, 0 an EditText. */
    static final String[] KEYS = {"Language", "Form", "Ayanamsa", "BhavaType", "SunRise", "Gulikan", "Chart",
            "ChartSize", "DasaSystem", "TimeDiffer", "AstroDayBy", "DShift", "AyanamsaBYear", "AyanamsaPrec"};
    /**
     * Parallel to KEYS: entry i is the choice array for KEYS[i], or 0 for free text, so both
     * arrays must keep the same length and order. For example, Chart at index 6 gets an EditText.
     */
    private static final int[] CHOICES = {R.array.settings_languages, R.array.settings_forms,
            R.array.settings_ayanamsas, R.array.settings_bhava_types, R.array.settings_sunrise,
            R.array.settings_yes_no, 0, 0, 0, 0, R.array.settings_astro_day, 0, 0, 0};
    AutocompleteFilter placeFilter;
    GoogleApiClient apiClient;
    SharedPreferences prefs;
    LinearLayout form;
    Button placeButton;
    TextView coordinates;
    String placeName, latitude, longitude, timeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.dismissLoading();
        setContentView(R.layout.activity_settings);
        prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
        apiClient = new GoogleApiClient.Builder(this).addApi(com.google.android.gms.location.places.Places.GEO_DATA_API).build();
        placeFilter = new AutocompleteFilter.Builder().setTypeFilter().build();
        form = (LinearLayout) findViewById(R.id.settingsForm);
        // Read with the same index as KEYS, so the array needs at least KEYS.length entries.
        String[] labels = getResources().getStringArray(R.array.settings_labels);
        for (int i = 0; i < KEYS.length; i++) {
            // Read through getAll so that keys stored as int or float (SunRise, AyanamsaBYear,
            // AyanamsaPrec) also become text. A missing key gives an empty field.
            Object stored = prefs.getAll().get(KEYS[i]);
            String current = stored == null ? "" : String.valueOf(stored);
            View input;
            if (CHOICES[i] != 0) {
                String[] choices = getResources().getStringArray(CHOICES[i]);
                String[] shown = new String[choices.length];
                int selected = 0;
                for (int c = 0; c < choices.length; c++) {
                    // The shown text is what follows the first '|', e.g. "2|Lahiri" shows
                    // "Lahiri"; an entry with no '|' shows whole, since indexOf gives -1.
                    shown[c] = choices[c].substring(choices[c].indexOf('|') + 1);
                    // Matching on the value plus '|' lets "1" select "1|…" but not "10|…". With no
                    // match, the first entry stays selected.
                    if (choices[c].startsWith(current + "|")) {
                        selected = c;
                    }
                }
                Spinner spinner = new Spinner(this);
                spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, shown));
                spinner.setSelection(selected);
                input = spinner;
            } else {
                EditText text = new EditText(this);
                text.setText(current);
                input = text;
            }
            // onClick finds this input again by this tag through findViewWithTag.
            input.setTag(KEYS[i]);
            LinearLayout row = new LinearLayout(this);
            TextView label = new TextView(this);
            label.setText(labels[i]);
            // Width 0 with weight 1 splits the row evenly between label and input; -2 is
            // WRAP_CONTENT.
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
            form.addView(row);
        }
        // The place values are not in KEYS; only the picker changes them, and Save stores them as
        // strings.
        placeName = prefs.getString("Place", "");
        latitude = prefs.getString("Latitude", "");
        longitude = prefs.getString("Longitude", "");
        timeZone = prefs.getString("TimeZone", "");
        placeButton = (Button) findViewById(R.id.btnSettingsPlace);
        coordinates = (TextView) findViewById(R.id.txtSettingsCoords);
        showPlace();
        placeButton.setOnClickListener(new SettingsPlacePickerListener(this));
        findViewById(R.id.btnBackup).setOnClickListener(new BackupClickListener(this));
        findViewById(R.id.btnSaveSettings).setOnClickListener(this);
    }

    private void showPlace() {
        placeButton.setText(placeName);
        coordinates.setText(latitude + "  " + longitude + "  " + timeZone);
    }

    /** PlaceDetailsTask calls this once AppGlobals.latitude, longitude and timeZone hold the picked place. */
    void onPlaceDetails() {
        latitude = AppGlobals.latitude;
        longitude = AppGlobals.longitude;
        timeZone = AppGlobals.timeZone;
        showPlace();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete
                    .getPlace(this, data);
            // The name shows at once; coordinates and time zone arrive later, when the lookup by
            // id answers through SettingsPlaceCallback.
            placeName = place.getName().toString();
            placeButton.setText(placeName);
            com.google.android.gms.location.places.Places.GeoDataApi.getPlaceById(apiClient, place.getId()).setResultCallback(new SettingsPlaceCallback(this));
        }
    }

    /** Save: writes the preferences, applies them as loadPreferences does, and returns RESULT_OK. */
    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < KEYS.length; i++) {
            // How a value is read depends on whether onCreate made a Spinner or an EditText for
            // this key.
            View input = form.findViewWithTag(KEYS[i]);
            String value;
            if (input instanceof Spinner) {
                String choice = getResources().getStringArray(CHOICES[i])[((Spinner) input).getSelectedItemPosition()];
                // Only the part before the first '|' is stored, e.g. "2|Lahiri" stores "2".
                value = choice.substring(0, choice.indexOf('|'));
            } else {
                value = ((EditText) input).getText().toString().trim();
            }
            try {
                // SunRise and AyanamsaBYear are stored as ints and AyanamsaPrec as a float,
                // matching the getInt and getFloat reads below; every other key is stored as a
                // string.
                if (Arrays.asList("SunRise", "AyanamsaBYear").contains(KEYS[i])) {
                    editor.putInt(KEYS[i], Integer.parseInt(value));
                } else if (KEYS[i].equals("AyanamsaPrec")) {
                    editor.putFloat(KEYS[i], Float.parseFloat(value));
                } else {
                    editor.putString(KEYS[i], value);
                }
            } catch (NumberFormatException e) {
                // The first field that fails to parse stops Save: the editor is dropped without
                // commit, so nothing is written and the screen stays open.
                ToastUtils.show(this, "Please enter a number for " + getResources().getStringArray(R.array.settings_labels)[i]);
                return;
            }
        }
        editor.putString("Place", placeName);
        editor.putString("Latitude", latitude);
        editor.putString("Longitude", longitude);
        editor.putString("TimeZone", timeZone);
        // Committed before the values are read back from prefs below.
        editor.commit();
        // Values come back from prefs rather than from the inputs, so AppSettings holds exactly
        // what was stored, e.g. SunRise as the parsed int.
        AppSettings.setLanguage(prefs.getString("Language", "ENG"));
        AppSettings.form = prefs.getString("Form", "");
        AppSettings.place = placeName;
        AppSettings.latitude = latitude;
        AppSettings.longitude = longitude;
        AppSettings.timeZone = timeZone;
        AppSettings.ayanamsa = prefs.getString("Ayanamsa", "");
        AppSettings.bhavaType = prefs.getString("BhavaType", "");
        AppSettings.sunRise = prefs.getInt("SunRise", 0);
        AppSettings.gulikan = prefs.getString("Gulikan", "");
        AppSettings.chart = prefs.getString("Chart", "3");
        AppSettings.chartSize = prefs.getString("ChartSize", "");
        AppSettings.dasaSystem = prefs.getString("DasaSystem", "");
        AppSettings.timeDiffer = prefs.getString("TimeDiffer", "");
        AppSettings.astroDayBy = prefs.getString("AstroDayBy", "");
        AppSettings.dShift = prefs.getString("DShift", "");
        AppSettings.ayanamsaBaseYear = prefs.getInt("AyanamsaBYear", 0);
        AppSettings.ayanamsaPrecession = prefs.getFloat("AyanamsaPrec", 0.0F);
        // Called only after every AppSettings field above has been assigned.
        SCMainActivity.appHelper.initialize();
        // The home grid is relabelled on its next resume (the language may have changed).
        if (AppGlobals.mainActivity != null) {
            SCMainActivity.markNeedsRefresh(AppGlobals.mainActivity);
        }
        // RESULT_OK is set only on a completed save; leaving by back or a parse error keeps the
        // default result.
        setResult(RESULT_OK);
        finish();
    }
}
