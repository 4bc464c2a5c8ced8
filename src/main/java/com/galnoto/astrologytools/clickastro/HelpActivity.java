package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Help text (home item 21).
 */
public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_text);
        ((TextView) findViewById(R.id.txtInfo)).setText(Html.fromHtml(getText(R.string.help_text).toString()));
    }
}
