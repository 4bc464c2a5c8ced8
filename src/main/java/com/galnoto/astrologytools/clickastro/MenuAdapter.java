/*
 * Home grid adapter that pairs labels and icons by index. labels sets the count, so icons must
 * have at least as many entries, or getView throws for the missing indices.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Home grid: one cell (icon + label) per menu entry.
 */
final class MenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's lists are held as given, not copied. After they change, notifyDataSetChanged
     * must be called for the grid to update.
     */
    private final ArrayList<String> labels;
    private final ArrayList<Integer> icons;

    MenuAdapter(Context context, ArrayList<String> labels, ArrayList<Integer> icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the label string.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and both its icon and its label are set again, so no earlier
        // entry's content remains.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false);
        ((ImageView) cell.findViewById(R.id.menuIcon)).setImageResource(icons.get(position));
        ((TextView) cell.findViewById(R.id.menuLabel)).setText(labels.get(position));
        return cell;
    }
}
