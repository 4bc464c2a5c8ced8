/*
 * Click listener that collapses the quick pay details panel through hideDetails, with no analytics
 * event.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

final class QuickPayCollapsePanelListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.screen.hideDetails();
    }

    QuickPayCollapsePanelListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
