/*
 * Validates a merchant key and a GST number, then asks the server client to initiate payment. Bad
 * input is reported through the warning callback's onError.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.WarningCallback;
import com.payumoney.core.utils.CommonUtils;

public final class PaymentInitRequest {

    public PaymentInitRequest(Context context, String key, String gstNumber, WarningCallback warningCallback, String merchantResponse){
        if(key ==null || key.trim().equalsIgnoreCase("")
                ||gstNumber ==null || gstNumber.trim().equalsIgnoreCase("") ){
            warningCallback.onError("Invalid params", merchantResponse);
            return;
        }
        // A non-blank key must also pass CommonUtils.isValid, and both kinds of failure give the
        // same "Invalid params" error.
        if(CommonUtils.isValid(key)) {
            Constants.getServerClient(context).initiatePayment(key, gstNumber, warningCallback, null, merchantResponse);
        } else{
            warningCallback.onError("Invalid params", merchantResponse);

        }
    }



}
