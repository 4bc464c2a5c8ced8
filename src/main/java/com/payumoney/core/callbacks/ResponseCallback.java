/*
 * Receives the ApiResponse that ResponseRequest fetches from a server path.
 */
package com.payumoney.core.callbacks;

public interface ResponseCallback extends BaseCallback{
    void onResponse(com.payumoney.core.response.ApiResponse response);
}
