/*
 * Clears the static TabviewCompatibilityResult.purchaseInProgress flag whenever the purchase
 * dialog goes away, whether by a button, by code or after a cancel.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PurchaseDismissListener implements DialogInterface.OnDismissListener {
    final TabviewCompatibilityResult activity;

    PurchaseDismissListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TabviewCompatibilityResult.purchaseInProgress = false;
    }
}
