/*
 * Fetches payment options for the merchant key held in the given PaymentParams and delivers them
 * to the callback. The constructor makes this call immediately and checks no input.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.PaymentParams;
import com.payumoney.core.callbacks.PaymentOptionsCallback;

public final class PaymentOptionsRequest {

    public PaymentOptionsRequest(PaymentOptionsCallback callback, Context context, PaymentParams paymentParams, String merchantResponse){
         Constants.getServerClient(context).fetchPaymentOptions(paymentParams.getMerchantKey(), callback, merchantResponse);
    }
}
