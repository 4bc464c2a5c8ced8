/*
 * When run, toggles the fragment's second expandable layout between open and closed, unless the
 * activity is gone or finishing.
 */
package com.payumoney.sdkui.ui.payment;

final class ExpandWalletRunnable implements Runnable {
    final PaymentOptionsFragment fragment;

    ExpandWalletRunnable(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.secondExpandableLayout.toggle();
        }
    }
}
