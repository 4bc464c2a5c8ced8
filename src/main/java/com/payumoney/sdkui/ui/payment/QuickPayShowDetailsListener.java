/*
 * On click, logs ShowPaymentDetailsClicked with source SDK and page VerifyOTP, then expands the
 * quick pay details panel itself.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.analytics.AnalyticsTracker;
import com.payumoney.sdkui.R;

import java.util.HashMap;

final class QuickPayShowDetailsListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HashMap<String, Object> eventType = new HashMap<>();
        eventType.put("EventSource", "SDK");
        eventType.put("page", "VerifyOTP");
        AnalyticsTracker.track(this.screen.getContext(), "ShowPaymentDetailsClicked", eventType, "clevertap");
        // The panel is shown, its background turns white and the show-details button leaves the
        // layout. getActivity is not null-checked.
        this.screen.detailsPanel.setVisibility(View.VISIBLE);
        this.screen.panelBackground.setBackgroundColor(this.screen.getActivity().getResources().getColor(R.color.payumoney_white));
        this.screen.showDetailsButton.setVisibility(View.GONE);
    }

    QuickPayShowDetailsListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
