package com.payumoney.sdkui.ui.payment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.payumoney.core.R;
import com.payumoney.core.utils.CommonUtils;

/**
 * Submits the card with the trimmed amount from the keyboard's enter or done action, then hides
 * the keyboard.
 */
final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = false;
        // Key code 66 is KEYCODE_ENTER and action 6 is IME_ACTION_DONE; either one triggers the
        // submit.
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6) {
            // When offline, only a toast is shown and false is returned, so the event is not
            // consumed.
            if (!CommonUtils.isNetworkAvailable(this.screen.getActivity())) {
                Toast.makeText(this.screen.getActivity(), R.string.disconnected_from_internet, Toast.LENGTH_SHORT).show();
            } else {
                this.screen.submitCard(this.screen.cardView, this.screen.amountField.getText().toString().trim());
                InputMethodManager inputMethodManager = (InputMethodManager) this.screen.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = this.screen.getActivity().getCurrentFocus();
                // When no view has focus, a new View's token is passed so nothing is dereferenced
                // on null.
                inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(this.screen.getActivity()) : currentFocus).getWindowToken(), 0);
                z = true;
            }
        }
        return z;
    }

    SubmitEditorActionListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
