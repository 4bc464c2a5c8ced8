// Stand-in for AdMob's com.google.android.gms.ads.reward.RewardedVideoAdListener (obfuscated members kept).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void r_();

    void s_();

    void c();

    void t_();

    void u_();
}
