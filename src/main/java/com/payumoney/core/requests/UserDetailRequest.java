/*
 * Checks that the merchant key, mobile number and e-mail are all non-empty before the server
 * lookup runs from the constructor. Any empty value produces a single "Mandatory param is missing"
 * error.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.UserDetailCallback;

/**
 * Fetches the user details for the given merchant key, mobile number and e-mail.
 */

public final class UserDetailRequest{

    @SuppressWarnings("ConstantConditions")
    public UserDetailRequest(UserDetailCallback callback, Context context, String merchantKey, String mobileNumber, String email, String merchantResponse){
        // Only zero length counts as empty here, so " " is passed on to the server.
        if(merchantKey.isEmpty() || mobileNumber.isEmpty() || email.isEmpty()){
            callback.onError("Mandatory param is missing", merchantResponse);
        }else{
            Constants.getServerClient(context).fetchUserDetails(callback, merchantKey, mobileNumber, email, merchantResponse);
        }
    }
}
