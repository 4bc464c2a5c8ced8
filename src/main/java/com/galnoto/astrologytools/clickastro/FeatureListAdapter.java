/*
 * Draws one feature_row TextView per FeatureItem. text(item) is the only point that decides a
 * row's wording, here the standard feature.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.avision.components.FeatureItem;

import java.util.List;

/** Rows of the standard subscription's features. */
class FeatureListAdapter extends BaseAdapter {
	FeatureListAdapter(In_app_Purchase_Activity activity, Context context, List<FeatureItem> items) {
		this.context = context;
		this.items = items;
	}
	final Context context;
	final List<FeatureItem> items;
	/**
	 * The class is not final and this method is package-private, so it can be overridden to show
	 * another text from the same items.
	 */
	String text(FeatureItem item) {
		return item.getStandardFeature();
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its view and only its text is reset. feature_row's root must be a
		// TextView or the cast throws.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.feature_row, parent, false));
		row.setText(text(items.get(position)));
		return row;
	}
}
