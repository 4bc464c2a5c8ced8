package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ErrorCancelListener implements DialogInterface.OnCancelListener {
    final TabviewCompatibilityResult activity;

    ErrorCancelListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        TabviewCompatibilityResult.purchaseInProgress = false;
    }
}
