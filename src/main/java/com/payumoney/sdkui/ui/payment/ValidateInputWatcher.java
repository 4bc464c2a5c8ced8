/*
 * Watches a card entry field. During each edit it hides the expiry error once the text is
 * non-empty. After the edit it checks the whole text against the screen's validationPattern and
 * shows or hides the validation error.
 */
package com.payumoney.sdkui.ui.payment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.payumoney.core.utils.CommonUtils;

final class ValidateInputWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs on every edit, including an emptied field. Empty text shows the error unless the
        // pattern accepts an empty string.
        if (!CommonUtils.matchesPattern(editable.toString(), this.screen.validationPattern)) {
            this.screen.showValidationError();
        } else {
            this.screen.hideValidationError();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!TextUtils.isEmpty(charSequence) && this.screen.expiryError.getVisibility() == View.VISIBLE) {
            this.screen.expiryError.setVisibility(View.INVISIBLE);
        }
    }

    ValidateInputWatcher(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
