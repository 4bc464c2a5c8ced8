// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener; never called back (no ad loads).
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);
}
