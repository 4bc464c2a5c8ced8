/*
 * Fetches the API response at the given path from the constructor and hands it to the callback.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.ResponseCallback;

public final class ResponseRequest{

    public ResponseRequest(ResponseCallback callback, Context context, String path){
        Constants.getServerClient(context).fetchResponse(callback, path);

    }
}
