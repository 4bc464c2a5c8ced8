/*
 * Clears the quick-pay screen's amount error before each edit. After the edit it sets the amount
 * label from whether the trimmed text is empty, passing 255 when filled and 150 when blank.
 */
package com.payumoney.sdkui.ui.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.payumoney.sdkui.R;

final class AmountTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        QuickPayScreen.resetAmountError(this.screen.amountError);

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Whitespace-only input counts as blank, so "  " gives the false, 150 state.
        if (charSequence.toString().trim().length() > 0) {
            QuickPayScreen.setLabelState(this.screen.amountLabel, true, R.string.quick_pay_amount_now, 255);
        } else {
            QuickPayScreen.setLabelState(this.screen.amountLabel, false, R.string.quick_pay_amount_now, 150);
        }
    }

    final QuickPayScreen screen;

    AmountTextWatcher(QuickPayScreen screen) {
        this.screen = screen;
    }
}
