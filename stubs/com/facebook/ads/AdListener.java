// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener; never called back (no ad loads).
package com.facebook.ads;

public interface AdListener {
    default void onAdLoaded(a_2 ad) {
    }

    default void onError(a_2 ad, g error) {
    }
}
