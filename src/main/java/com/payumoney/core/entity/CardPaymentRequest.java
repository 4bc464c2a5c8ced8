package com.payumoney.core.entity;

/**
 * A payment with a saved card: its network type (e.g. "AMEX", "VISA") and the CVV entered for it.
 */
public class CardPaymentRequest {
    private final String cardType;
    String cvv;

    public CardPaymentRequest(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
