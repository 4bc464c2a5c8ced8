/*
 * On any click, finishes the activity hosting the payment status fragment, which ends the whole
 * screen rather than only removing the fragment.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final PaymentStatusFragment fragment;

    CloseClickListener(PaymentStatusFragment paymentStatusFragment) {
        fragment = paymentStatusFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
