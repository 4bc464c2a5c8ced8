/*
 * Receives a status message; VpaValidationRequest hands this callback to the VPA check.
 */
package com.payumoney.core.callbacks;

public interface StatusCallback extends BaseCallback {

    void onStatus(String message);
}
