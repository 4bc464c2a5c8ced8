package com.payumoney.core.entity;

/**
 * A card as the server describes it: type ("dc" debit, "cc" credit) and its first six digits.
 */
public class CardDetail {
    private final String cardType;
    private final String cardBin;

    public CardDetail(String cardType, String cardBin) {
        this.cardType = cardType;
        this.cardBin = cardBin;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardBin() {
        return cardBin;
    }
}
