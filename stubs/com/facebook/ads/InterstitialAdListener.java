// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener; never called back.
// As the app calls them, onInterstitialDisplayed has lost its Ad argument and onError its Ad argument.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed();

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(AdError error);
}
