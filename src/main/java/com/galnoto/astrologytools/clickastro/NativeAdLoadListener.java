package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

/** Shows the native ad's space once the ad has loaded. */
final class NativeAdLoadListener implements AdListener {
	NativeAdLoadListener(HoroscopeView view, ViewGroup group, NativeAd nativeAd) {
		this.group = group;
	}
	final ViewGroup group;
	@Override
	public final void onAdLoaded(Ad ad) {
		group.setVisibility(View.VISIBLE);
	}
}
