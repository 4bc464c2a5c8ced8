// Stand-in for the PayUmoney SDK's server client: no connection is made; every request is declined through
// the onError of the callback passed, so no payment is ever made.
package com.payumoney.core;

import com.payumoney.core.callbacks.CardBinCallback;
import com.payumoney.core.callbacks.PaymentIdCallback;
import com.payumoney.core.callbacks.PaymentOptionsCallback;
import com.payumoney.core.callbacks.ResponseCallback;
import com.payumoney.core.callbacks.StatusCallback;
import com.payumoney.core.callbacks.UserDetailCallback;
import com.payumoney.core.callbacks.WarningCallback;

public final class ServerClient {
    public static final String UNAVAILABLE = "Online payment is unavailable";

    public void fetchCardBinInfo(CardBinCallback callback, String cardNumber, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }

    public void fetchPaymentIdDetails(String paymentId, PaymentIdCallback callback, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }

    public void fetchPaymentOptions(String merchantKey, PaymentOptionsCallback callback, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }

    public void fetchResponse(ResponseCallback callback, String path) {
        callback.onError(UNAVAILABLE, path);
    }

    public void fetchUserDetails(UserDetailCallback callback, String merchantKey, String mobile, String email, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }

    public void initiatePayment(String key, String gstNumber, WarningCallback callback, PaymentParams params, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }

    public void validateVpa(String vpa, StatusCallback callback, String merchantResponse) {
        callback.onError(UNAVAILABLE, merchantResponse);
    }
}
