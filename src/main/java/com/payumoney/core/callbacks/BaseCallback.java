package com.payumoney.core.callbacks;

/**
 * Failure side shared by every SDK callback.
 */
public interface BaseCallback {
    void onError(String message, String merchantResponse);
}
