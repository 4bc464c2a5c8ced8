/*
 * Builds the list from parallel title and icon arrays, with a SettingsItem for each row and a
 * control at the row's end. Row 6 gets one check box that shows the TTL_NOTIFY preference. Row 7
 * shows AppSettings.buildVersion, and every other row a chevron. Row taps go to
 * SettingsItemClickListener.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Settings list (home item 20); SettingsItemClickListener acts on the rows by position.
 */
public class Set7Activity extends Activity {
    private static final String[] TITLES = {"Settings", "Buying history", "Get support", "About us",
            "Terms & conditions", "Privacy policy", "Notifications", "Version", "Website"};
    /**
     * Must keep the same length and order as TITLES, since the loop reads both with the same
     * index.
     */
    private static final int[] ICONS = {R.drawable.setting, R.drawable.buyhoroscope, R.drawable.help,
            R.drawable.about, R.drawable.about, R.drawable.about, R.drawable.icon_starclockme, R.drawable.help,
            R.drawable.icon_starclockme};
    Dialog infoDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set7);
        context = this;
        final ListView list = (ListView) findViewById(R.id.settingsList);
        // The listener reads this check box (id -16711800) from the tapped row; a tap on the box
        // itself is passed on as a tap on row 6.
        CheckBox notify = new CheckBox(this);
        notify.setId(-16711800);
        // Not focusable, because a focusable child would keep the ListView row from taking item
        // clicks.
        notify.setFocusable(false);
        // TTL_NOTIFY defaults to 1, so the box starts checked until a different value is stored.
        notify.setChecked(getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE)
                .getInt("TTL_NOTIFY", 1) == 1);
        notify.setOnClickListener(v -> list.performItemClick((View) v.getParent(), 6, 6));
        ArrayList<SettingsItem> items = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            TextView control = new TextView(this);
            control.setText(i == 7 ? AppSettings.buildVersion : "\u203A");
            // Each row gets a fresh TextView, except row 6, which uses the single check box built
            // above.
            items.add(new SettingsItem(TITLES[i], ICONS[i], i == 6 ? notify : control));
        }
        list.setAdapter(new SettingsListAdapter(this, items));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
    }
}
