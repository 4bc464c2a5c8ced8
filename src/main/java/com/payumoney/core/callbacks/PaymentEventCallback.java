/*
 * Receives a payment's outcome: a cancellation with a message, or success or failure with two
 * response strings.
 */
package com.payumoney.core.callbacks;

public interface PaymentEventCallback extends BaseCallback {

    void onPaymentCancelled(String message);

    void onPaymentSuccess(String payUResponse, String merchantResponse);

    void onPaymentFailure(String payUResponse, String merchantResponse);
}
