package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * About text (home item 22).
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_text);
        ((TextView) findViewById(R.id.txtInfo)).setText(Html.fromHtml(getText(R.string.about_us).toString()));
    }
}
