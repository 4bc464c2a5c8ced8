// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd; nothing loads or shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Nothing is loaded. */
    public void loadAd() {
    }
}
