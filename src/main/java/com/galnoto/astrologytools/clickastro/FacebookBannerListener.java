package com.galnoto.astrologytools.clickastro;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;

/**
 * Shows the banner (the inflated facebook_adview holding the AdView) once an ad has loaded.
 */
final class FacebookBannerListener implements AdListener {
    final FacebookBannerLoader loader;
    final View bannerView;

    FacebookBannerListener(FacebookBannerLoader loader, View bannerView) {
        this.loader = loader;
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if (bannerView.getParent() == null) {
            loader.activity.addContentView(bannerView, new ViewGroup.LayoutParams(-1, -2));
        }
    }
}
