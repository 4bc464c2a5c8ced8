package com.galnoto.astrologytools.clickastro;

/**
 * Help text (home item 21).
 */
public class HelpActivity extends AboutActivity {
    public HelpActivity() {
        super(R.string.help_text);
    }
}
