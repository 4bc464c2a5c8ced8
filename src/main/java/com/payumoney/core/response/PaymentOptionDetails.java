package com.payumoney.core.response;

import java.util.Map;

/**
 * Payment options of a merchant; the fees are keyed as CommonUtils reads them.
 */
public class PaymentOptionDetails {
    private final Map<String, Double> feeDetails;

    public PaymentOptionDetails(Map<String, Double> feeDetails) {
        this.feeDetails = feeDetails;
    }

    public Map<String, Double> getFeeDetails() {
        return feeDetails;
    }
}
