/*
 * List adapter for settings rows: each entry in items is treated as a SettingsItem whose title,
 * icon and control view fill a recycled row.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SettingsListAdapter extends BaseAdapter {
    private ArrayList items;
    private LayoutInflater inflater;

    public SettingsListAdapter(Context context, ArrayList items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SettingsItemViewHolder holder;
        // A new row is inflated once and tagged with a holder, and recycled rows reuse that holder
        // without repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.set_item_template, null);
            holder = new SettingsItemViewHolder();
            holder.container = convertView.findViewById(R.id.item);
            holder.title = convertView.findViewById(R.id.desc);
            holder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (SettingsItemViewHolder) convertView.getTag();
        }
        // Any exception, such as an entry that is not a SettingsItem, is printed and the row is
        // returned partly bound.
        try {
            holder.title.setText(((SettingsItem) items.get(position)).getTitle());
            holder.icon.setImageResource(((SettingsItem) items.get(position)).getIconResource());
            // Cleared first because a recycled row still holds the previous item's control view.
            holder.container.removeAllViews();
            holder.container.addView(((SettingsItem) items.get(position)).getControlView());
            // Offsetting by size % 2 keeps the last row grey: with 5 items, position 4 gives 5,
            // and with 4 items, position 3 gives 3, so rows above alternate white and grey.
            int alternateRow = (items.size() % 2) + position;
            convertView.setBackgroundColor(alternateRow % 2 == 0 ? Color.WHITE : 0xFFF3F3F3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
