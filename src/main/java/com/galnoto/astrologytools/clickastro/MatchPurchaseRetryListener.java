/*
 * Retry button of the compatibility screen's purchase message: it starts the purchase again
 * through the static startPurchase.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class MatchPurchaseRetryListener implements DialogInterface.OnClickListener {
    final TabviewCompatibilityResult activity;

    MatchPurchaseRetryListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // AlertDialog buttons dismiss the dialog by default, so no dismiss call is made here.
        TabviewCompatibilityResult.startPurchase(activity);
    }
}
