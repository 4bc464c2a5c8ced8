package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class RetryClickListener2 implements DialogInterface.OnClickListener {
    final TabviewCompatibilityResult activity;

    RetryClickListener2(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TabviewCompatibilityResult.startPurchase(activity);
    }
}
