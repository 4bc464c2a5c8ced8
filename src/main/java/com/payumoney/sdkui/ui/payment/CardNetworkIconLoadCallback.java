/*
 * Receives the card network icon bitmap, fresh or cached, and handles both the same way. It wraps
 * the bitmap in a BitmapDrawable, keeps it in the screen's networkIconDrawable and shows it in
 * networkIconView.
 */
package com.payumoney.sdkui.ui.payment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.payumoney.graphics.BitmapCallback;

final class CardNetworkIconLoadCallback implements BitmapCallback {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Skips the update when the fragment is detached or its activity is null or finishing,
        // because getActivity().getResources() would fail or the view is gone.
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            this.screen.networkIconDrawable = new BitmapDrawable(this.screen.getActivity().getResources(), bitmap);
            this.screen.networkIconView.setDrawable(this.screen.networkIconDrawable);
        }
    }

    @Override
    public final void onCachedBitmapLoaded(Bitmap bitmap) {
        if (this.screen.getActivity() != null && this.screen.isAdded() && !this.screen.getActivity().isFinishing()) {
            this.screen.networkIconDrawable = new BitmapDrawable(this.screen.getActivity().getResources(), bitmap);
            this.screen.networkIconView.setDrawable(this.screen.networkIconDrawable);
        }
    }

    CardNetworkIconLoadCallback(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
