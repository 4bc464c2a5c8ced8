/*
 * Dismisses the dialog whichever button was pressed and takes no other action.
 */
package com.payumoney.sdkui.ui.payment;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final PaymentOptionsFragment fragment;

    DismissDialogListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
