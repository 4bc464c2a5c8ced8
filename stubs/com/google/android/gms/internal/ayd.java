// Stand-in for the Play services internals behind MobileAds.getRewardedVideoAdInstance (obfuscated name ayd).
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class ayd {
    private static final ayd INSTANCE = new ayd();

    public static ayd a() {
        return INSTANCE;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
