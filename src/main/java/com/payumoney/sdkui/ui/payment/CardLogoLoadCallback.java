/*
 * Receives the card logo bitmap, fresh or cached, and handles both cases the same way. It wraps
 * the bitmap in a BitmapDrawable, stores it in the screen's cardLogoDrawable, where other
 * card-entry code reads it, and shows it in cardLogoView.
 */
package com.payumoney.sdkui.ui.payment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.payumoney.graphics.BitmapCallback;

final class CardLogoLoadCallback implements BitmapCallback {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Skips the update once the fragment is detached or its activity is null or finishing,
        // since getResources and the view would not be usable then.
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            this.screen.cardLogoDrawable = new BitmapDrawable(this.screen.getActivity().getResources(), bitmap);
            this.screen.cardLogoView.setDrawable(this.screen.cardLogoDrawable);
        }
    }

    @Override
    public final void onCachedBitmapLoaded(Bitmap bitmap) {
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            this.screen.cardLogoDrawable = new BitmapDrawable(this.screen.getActivity().getResources(), bitmap);
            this.screen.cardLogoView.setDrawable(this.screen.cardLogoDrawable);
        }
    }

    CardLogoLoadCallback(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
