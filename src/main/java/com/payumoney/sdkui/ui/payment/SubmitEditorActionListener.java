/*
 * Handles the submit action from the quick pay editor. It checks connectivity, hands the card view
 * and the trimmed amount to submitCard, then hides the soft keyboard.
 */
package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.payumoney.core.R;
import com.payumoney.core.utils.CommonUtils;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The enter key or the keyboard's Done action triggers the submit.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            // When offline, only a short toast is shown and control falls through to return false,
            // so the action is not consumed.
            if (!CommonUtils.isNetworkAvailable(this.screen.getActivity())) {
                Toast.makeText(this.screen.getActivity(), R.string.disconnected_from_internet, Toast.LENGTH_SHORT).show();
            } else {
                // The amount is trimmed first, so " 100 " is submitted as "100".
                this.screen.submitCard(this.screen.cardView, this.screen.amountField.getText().toString().trim());
                InputMethodManager inputMethodManager = (InputMethodManager) this.screen.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = this.screen.getActivity().getCurrentFocus();
                // A throwaway View stands in when nothing has focus, so getWindowToken is never
                // called on null.
                inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(this.screen.getActivity()) : currentFocus).getWindowToken(), 0);
                return true;
            }
        }
        // Any other action, or an offline submit, is left for default handling.
        return false;
    }

    SubmitEditorActionListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
