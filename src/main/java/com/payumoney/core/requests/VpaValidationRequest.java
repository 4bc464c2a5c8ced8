/*
 * Checks a VPA string locally, then asks the server client to validate it, with the result going
 * to the status callback.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.StatusCallback;
import com.payumoney.core.utils.CommonUtils;

public final class VpaValidationRequest {

    public VpaValidationRequest(StatusCallback callback, Context context, String vpa, String merchantResponse) {
        if (vpa == null || vpa.trim().equalsIgnoreCase("")) {
            callback.onError("Invalid params", merchantResponse);
            return;
        }

        // A non-blank VPA must also pass CommonUtils.isValid, and both kinds of failure report the
        // same error.
        if (CommonUtils.isValid(vpa)) {
            Constants.getServerClient(context).validateVpa(vpa, callback, merchantResponse);
        } else {
            callback.onError("Invalid params", merchantResponse);
        }
    }
}
