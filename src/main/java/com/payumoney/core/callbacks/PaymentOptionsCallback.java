/*
 * Receives the payment option details fetched for a merchant key.
 */
package com.payumoney.core.callbacks;

import com.payumoney.core.response.PaymentOptionDetails;

public interface PaymentOptionsCallback extends BaseCallback {

    void onPaymentOptions(PaymentOptionDetails paymentOptionDetails);
}
