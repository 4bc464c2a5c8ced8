/*
 * Starts a card BIN lookup from its constructor after checking the card number.
 */
package com.payumoney.core.requests;

import android.content.Context;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.CardBinCallback;

public final class CardBinRequest {

    public CardBinRequest(CardBinCallback callback, Context context, String cardNumber, String merchantResponse){
        // The number needs at least six characters, because a BIN is a card number's first six
        // digits; "41111" has five, so it goes to onError instead.
        if(cardNumber !=null && cardNumber.length() >= 6){
            Constants.getServerClient(context).fetchCardBinInfo(callback, cardNumber, merchantResponse);
        }else {
            callback.onError("Invalid card number", merchantResponse);
        }
    }
}
