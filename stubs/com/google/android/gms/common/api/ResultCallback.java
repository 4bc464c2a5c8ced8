// Stand-in for com.google.android.gms.common.api.ResultCallback.
package com.google.android.gms.common.api;

/**
 * Not generic, unlike Google's ResultCallback.
 */
public interface ResultCallback {
    void onResult(Result result);
}
