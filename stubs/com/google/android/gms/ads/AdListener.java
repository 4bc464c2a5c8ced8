// Stand-in for AdMob's com.google.android.gms.ads.AdListener; never called back (no ad loads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
