// Stand-in for Facebook Audience Network's InterstitialAd (obfuscated name w); nothing loads or shows.
package com.facebook.ads;

import android.content.Context;

public class w {
    public w(Context context, String placementId) {
    }

    /** setAdListener. */
    public void a(y listener) {
    }

    /** loadAd(). */
    public void b() {
    }
}
