/*
 * On click, logs HidePaymentDetailsClicked with source SDK and page VerifyOTP, then calls
 * hideDetails on the quick pay screen. The event is tracked before the panel changes.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.analytics.AnalyticsTracker;

import java.util.HashMap;

final class QuickPayHideDetailsListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HashMap<String, Object> eventType = new HashMap<>();
        eventType.put("EventSource", "SDK");
        eventType.put("page", "VerifyOTP");
        AnalyticsTracker.track(this.screen.getContext(), "HidePaymentDetailsClicked", eventType, "clevertap");
        this.screen.hideDetails();
    }

    QuickPayHideDetailsListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
