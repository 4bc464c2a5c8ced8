package com.payumoney.sdkui.ui.payment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.payumoney.sdkui.ui.utils.KeyboardHider;

/**
 * Only IME_ACTION_DONE submits; a bare enter key event does not. The keyboard is hidden
 * before submitPayment runs.
 */
final class DoneEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHider.hideKeyboard(this.screen.getActivity(), this.screen.cvvField.getWindowToken());
            this.screen.submitPayment();
            return true;
        }
        return false;
    }

    DoneEditorActionListener(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
