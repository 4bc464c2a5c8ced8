/*
 * When the purchase dialog is cancelled, clears the static purchaseInProgress flag that all
 * TabviewCompatibilityResult instances share, without touching the dialog itself.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PurchaseCancelListener implements DialogInterface.OnCancelListener {
    final TabviewCompatibilityResult activity;

    PurchaseCancelListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        TabviewCompatibilityResult.purchaseInProgress = false;
    }
}
