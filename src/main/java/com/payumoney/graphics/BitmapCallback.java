package com.payumoney.graphics;

import android.graphics.Bitmap;

/**
 * Receives an image that was downloaded or taken from the cache.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onCachedBitmapLoaded(Bitmap bitmap);
}
