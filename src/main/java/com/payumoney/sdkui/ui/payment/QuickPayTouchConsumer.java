/*
 * Touch listener that returns true for every event, so each touch is consumed by the view it is
 * attached to.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.MotionEvent;
import android.view.View;

final class QuickPayTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    QuickPayTouchConsumer(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
