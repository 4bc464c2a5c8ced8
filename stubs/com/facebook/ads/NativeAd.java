// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd; nothing loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public enum MediaCacheFlag {
        ALL
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(MediaCacheFlag flag) {
    }
}
