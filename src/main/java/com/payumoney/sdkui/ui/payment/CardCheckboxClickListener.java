/*
 * Passes a click on the card checkbox to the payment options fragment, together with the box's
 * checked state at click time.
 */
package com.payumoney.sdkui.ui.payment;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

final class CardCheckboxClickListener implements View.OnClickListener {
    final PaymentOptionsFragment fragment;

    CardCheckboxClickListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires this listener to be set only on an AppCompatCheckBox.
        boolean chk = ((AppCompatCheckBox) view).isChecked();
        PaymentOptionsFragment.onCardCheckboxClicked(fragment, chk);
    }
}
