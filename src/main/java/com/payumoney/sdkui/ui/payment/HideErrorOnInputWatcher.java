/*
 * Hides the card number error as soon as the field holds any text. It uses INVISIBLE rather than
 * GONE, so the error keeps its space in the layout.
 */
package com.payumoney.sdkui.ui.payment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class HideErrorOnInputWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }



    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Deleting down to empty leaves the error as it is; only non-empty text hides it.
        if (!TextUtils.isEmpty(charSequence) && this.screen.cardNumberError.getVisibility() == View.VISIBLE) {
            this.screen.cardNumberError.setVisibility(View.INVISIBLE);
        }
    }

    HideErrorOnInputWatcher(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
