/*
 * Touch listener that returns true for every event, so each touch stops at the view it is attached
 * to and goes no further.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.MotionEvent;
import android.view.View;

final class CardEntryTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    CardEntryTouchConsumer(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
