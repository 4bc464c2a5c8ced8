/*
 * Completes the logout begun by LogoutClickListener. It closes that listener's progress dialog,
 * logs out through OtpRequestManager, notifies the fragment's callback if one is set, and pops the
 * back stack.
 */
package com.payumoney.sdkui.ui.payment;

import android.app.ProgressDialog;

import com.payumoney.core.OtpRequestManager;

final class LogoutRunnable implements Runnable {
    final LogoutClickListener listener;
    final ProgressDialog dialog;

    LogoutRunnable(LogoutClickListener logoutclicklistener, ProgressDialog progressdialog) {
        listener = logoutclicklistener;
        dialog = progressdialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        OtpRequestManager.getInstance().logout();
        if (listener.fragment.callbackListener != null) {
            listener.fragment.callbackListener.onLogout();
        }
        // The pop comes last, so the callback hears of the logout before the fragment leaves.
        listener.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
