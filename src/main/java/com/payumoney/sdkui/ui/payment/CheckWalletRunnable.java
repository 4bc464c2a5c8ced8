package com.payumoney.sdkui.ui.payment;

final class CheckWalletRunnable implements Runnable {
    final PaymentOptionsFragment fragment;

    CheckWalletRunnable(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void run() {
        // Posted work may run after the fragment has lost its activity, and then nothing happens.
        // firstExpandableLayout.toggle() runs only when secondExpandableLayout.isExpanded() is false.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (!fragment.secondExpandableLayout.isExpanded()) {
                fragment.firstExpandableLayout.toggle();
            }
        }
    }
}
