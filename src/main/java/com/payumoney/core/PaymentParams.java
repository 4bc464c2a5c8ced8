package com.payumoney.core;

import java.util.HashMap;

/**
 * Parameters of the current payment. merchantId, email and phone are always present ("" until set).
 */
public class PaymentParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public PaymentParams() {
        params.put("merchantId", "");
        params.put("email", "");
        params.put("phone", "");
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getMerchantKey() {
        Object key = params.get("key");
        return key == null ? "" : key.toString();
    }
}
