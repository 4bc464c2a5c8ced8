package com.payumoney.core.callbacks;

import com.payumoney.core.entity.CardDetail;

/**
 * Receives the card details looked up for the first digits of a card number.
 */
public interface CardBinCallback extends BaseCallback {
    void onCardBinDetails(CardDetail cardDetail);
}
