package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * About text (home item 22); HelpActivity shows the help text the same way.
 */
public class AboutActivity extends Activity {
    private final int text;

    public AboutActivity() {
        this(R.string.about_us);
    }

    AboutActivity(int text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_text);
        ((TextView) findViewById(R.id.txtInfo)).setText(Html.fromHtml(getText(text).toString()));
    }
}
