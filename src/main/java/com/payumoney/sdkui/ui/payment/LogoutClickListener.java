/*
 * When a dialog button is clicked, dismisses the dialog, shows a "Logging out..." progress dialog
 * and schedules LogoutRunnable to finish the logout two seconds later.
 */
package com.payumoney.sdkui.ui.payment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class LogoutClickListener implements android.content.DialogInterface.OnClickListener {
    final PaymentOptionsFragment fragment;

    LogoutClickListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProgressDialog progressdialog = new ProgressDialog(fragment.getActivity());
        progressdialog.setMessage("Logging out...");
        // Not cancellable, so the progress dialog stays up until the runnable dismisses it.
        progressdialog.setCancelable(false);
        progressdialog.show();
        new android.os.Handler().postDelayed(new LogoutRunnable(this, progressdialog), 2000L);
    }
}
