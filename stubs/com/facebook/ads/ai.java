// Stand-in for Facebook Audience Network's NativeAd (obfuscated name ai); nothing loads.
package com.facebook.ads;

import android.content.Context;

public class ai {
    public ai(Context context, String placementId) {
    }

    /** setAdListener. */
    public void a(AdListener listener) {
    }

    /** loadAd(MediaCacheFlag). */
    public void a(am flag) {
    }
}
