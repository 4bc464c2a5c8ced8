/*
 * Caches one settings row's views, and SettingsListAdapter keeps it as the row's tag.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingsItemViewHolder {
    ImageView icon;
    TextView title;
    ViewGroup container;
}
