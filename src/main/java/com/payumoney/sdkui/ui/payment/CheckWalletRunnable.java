package com.payumoney.sdkui.ui.payment;

final class CheckWalletRunnable implements Runnable {
    final PaymentOptionsFragment fragment;

    CheckWalletRunnable(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void run() {
        // Posted work may run after the fragment has lost its activity, and then nothing happens.
        // firstExpandableLayout.b() runs only when secondExpandableLayout.c() is false.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            boolean flag = fragment.secondExpandableLayout.c();
            if (!flag) {
                fragment.firstExpandableLayout.b();
            }
        }
    }
}
