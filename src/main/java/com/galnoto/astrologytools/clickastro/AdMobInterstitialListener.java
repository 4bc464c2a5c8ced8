package com.galnoto.astrologytools.clickastro;

import com.google.android.gms.ads.AdListener;

final class AdMobInterstitialListener extends AdListener {
	AdMobInterstitialListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onAdLoaded() {
		HoroscopeView.showInterstitialIfLoaded(view);
	}
}
