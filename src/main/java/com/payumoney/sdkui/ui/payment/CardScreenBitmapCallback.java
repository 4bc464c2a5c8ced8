/*
 * Wraps a loaded or cached bitmap in a BitmapDrawable and hands it to the screen's setCardLogo.
 * Unlike the logo callback, it stores nothing on the screen itself.
 */
package com.payumoney.sdkui.ui.payment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.payumoney.graphics.BitmapCallback;

final class CardScreenBitmapCallback implements BitmapCallback {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The drawable needs the activity's resources, so nothing happens once the fragment is
        // detached or the activity is finishing.
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            CardEntryScreen.setCardLogo(this.screen, new BitmapDrawable(this.screen.getActivity().getResources(), bitmap));
        }
    }

    @Override
    public final void onCachedBitmapLoaded(Bitmap bitmap) {
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            CardEntryScreen.setCardLogo(this.screen, new BitmapDrawable(this.screen.getActivity().getResources(), bitmap));
        }
    }

    CardScreenBitmapCallback(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
