/*
 * Creates a 50dp-high banner AdView for the facebook_banner placement string and stores it in the
 * static AppSettings.adView. It adds the banner to an inflated facebook_adview layout, gives that
 * view to FacebookBannerListener for ad events, then loads the ad.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class FacebookBannerLoader implements Runnable {
	FacebookBannerLoader(Activity activity) {
		this.activity = activity;
	}
	final Activity activity;
	@Override
	public final void run() {
		String placementId = activity.getString(R.string.facebook_banner);
		AppSettings.adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with no parent, so the view is not attached here.
		View view = inflater.inflate(R.layout.facebook_adview, null);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.activityLayout);
		layout.addView(AppSettings.adView);
		AppSettings.adView.setAdListener(new FacebookBannerListener(this, view));
		AppSettings.adView.loadAd();
	}
}
