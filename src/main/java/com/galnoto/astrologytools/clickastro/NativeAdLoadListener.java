package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.a_2;
import com.facebook.ads.ai;

/** Shows the native ad's space once the ad has loaded. */
final class NativeAdLoadListener implements AdListener {
	NativeAdLoadListener(HoroscopeView view, ViewGroup group, ai nativeAd) {
		this.group = group;
	}
	final ViewGroup group;
	@Override
	public final void onAdLoaded(a_2 ad) {
		group.setVisibility(View.VISIBLE);
	}
}
