/*
 * Lets the user choose the app language with radio buttons. The button matching the current
 * three-letter code in AppSettings is checked at start, and a click stores the new code in
 * AppSettings and under "Language" in the "AppSettings" preferences, then updates the string
 * lookup's locale.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Locale;

import av.util.text.StringLookup;
import com.avision.components.ToastUtils;

public class LanguageActivity extends AvActivity {

    SharedPreferences prefs;
    RadioGroup languageGroup;
    RadioButton selectedButton;
    Activity activity;
    private StringLookup stringLookup = new StringLookup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        languageGroup = (RadioGroup) findViewById(R.id.rgLanguage);
        String language = AppSettings.language;
        // Maps each three-letter code to its button; any code not listed selects English.
        languageGroup.check(language.equals("KAN") ? R.id.rbKannada : language.equals("MAL") ? R.id.rbMalayalam : language.equals("TAM") ? R.id.rbTamil : language.equals("TEL") ? R.id.rbTelugu : language.equals("HIN") ? R.id.rbHindi : language.equals("MAR") ? R.id.rbMarathi : R.id.rbEnglish);
        activity = this;
        languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
        AppSettings.applyLanguage();
    }
    public void RadioButtonClick(View view) {
        
        
        // Reads whichever button the group has checked, not necessarily the clicked view.
        selectedButton = (RadioButton) findViewById(languageGroup.getCheckedRadioButtonId());
       
        String lang = selectedButton.getText().toString();
        
        // The code is the first three letters of the label in upper case, so "Kannada" gives
        // "KAN", matching the codes checked in onCreate. A label shorter than three characters
        // throws here.
        AppSettings.setLanguage(lang.substring(0, 3).toUpperCase(Locale.getDefault()));
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("Language", AppSettings.language);
        ed.commit();
        try {
        	// Any error while setting the locale is ignored, so the choice stays saved and the
        	// toast still appears.
        	stringLookup.setLocale(AppSettings.getCurrentLocale());
		} catch (Exception e) {
		}
        ToastUtils.show(this, "Language set to " + ((RadioButton)view).getText());
    }
}
