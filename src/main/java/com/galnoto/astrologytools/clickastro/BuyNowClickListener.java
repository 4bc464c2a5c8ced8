/*
 * Hands each click to TabviewCompatibilityResult.startPurchase with the activity given to the
 * constructor; the clicked view itself is not used.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BuyNowClickListener implements View.OnClickListener {
    final TabviewCompatibilityResult activity;

    BuyNowClickListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TabviewCompatibilityResult.startPurchase(activity);
    }
}
