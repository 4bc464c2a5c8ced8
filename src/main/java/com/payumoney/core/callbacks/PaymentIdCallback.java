/*
 * Receives the user detail looked up for a payment ID.
 */
package com.payumoney.core.callbacks;

import com.payumoney.core.response.UserDetail;

public interface PaymentIdCallback extends BaseCallback {

    void onPaymentIdDetails(UserDetail userDetail);
}
