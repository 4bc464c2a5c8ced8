/*
 * Runnable that restores the pay button: enabled, clickable and green text.
 */
package com.payumoney.sdkui.ui.payment;

import com.payumoney.core.R;

final class QuickPayEnableButtonTask implements Runnable {
    @Override
    public final void run() {
        // Does nothing if the activity is null or finishing, since the color lookup needs its
        // resources.
        if (this.screen.getActivity() != null && !this.screen.getActivity().isFinishing()) {
            this.screen.payButton.setEnabled(true);
            this.screen.payButton.setClickable(true);
            this.screen.payButton.setTextColor(this.screen.getActivity().getResources().getColor(R.color.primary_green));
        }
    }

    QuickPayEnableButtonTask(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
