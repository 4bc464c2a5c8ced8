/*
 * Feature rows for the premium subscription: FeatureListAdapter builds the rows, and this subclass
 * only picks which text of each FeatureItem a row shows.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;

import com.avision.components.FeatureItem;

import java.util.List;

/** Rows of the premium subscription's features. */
final class PremiumListAdapter extends FeatureListAdapter {
	PremiumListAdapter(In_app_Purchase_Activity activity, Context context, List<FeatureItem> items) {
		super(activity, context, items);
	}
	@Override
	String text(FeatureItem item) {
		return item.getPremiumFeature();
	}
}
