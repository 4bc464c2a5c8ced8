/*
 * Shows a card image bitmap in the CVV fragment's card image view, whether the image was freshly
 * loaded or came from cache. Both callbacks run the same checks before touching the view. A bitmap
 * that arrives after the fragment has lost its activity, been detached, or seen its activity start
 * finishing is dropped.
 */
package com.payumoney.sdkui.ui.payment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CardImageCallback implements com.payumoney.graphics.BitmapCallback {
    final CardCvvFragment fragment;

    CardImageCallback(CardCvvFragment cardCvvFragment) {
        fragment = cardCvvFragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The null check comes first because the two checks after it dereference the activity.
        if (fragment.getActivity() != null) {
            if (fragment.isAdded()) {
                if (!fragment.getActivity().isFinishing()) {
                    BitmapDrawable bitmapdrawable = new BitmapDrawable(fragment.getActivity().getResources(), bitmap);
                    fragment.cardImageView.setImageDrawable(bitmapdrawable);
                }
            }
        }
    }

    @Override
    public final void onCachedBitmapLoaded(Bitmap bitmap) {
        if (fragment.getActivity() != null) {
            if (fragment.isAdded()) {
                if (!fragment.getActivity().isFinishing()) {
                    BitmapDrawable bitmapdrawable = new BitmapDrawable(fragment.getActivity().getResources(), bitmap);
                    fragment.cardImageView.setImageDrawable(bitmapdrawable);
                }
            }
        }
    }
}
