// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd (obfuscated name h); never loaded, never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public h(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** loadAd: nothing is loaded. */
    public void a(AdRequest request) {
    }

    /** setAdListener. */
    public void a(AdListener listener) {
    }

    /** isLoaded. */
    public boolean a() {
        return false;
    }

    /** show. */
    public void b() {
    }
}
