/*
 * On click, logs ShowPaymentDetailsClicked with source SDK and page AddCard, then opens the
 * details panel directly. It shows the panel, paints the background white and removes the
 * show-details button from layout.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.analytics.AnalyticsTracker;
import com.payumoney.sdkui.R;

import java.util.HashMap;

final class CardScreenAddCardShowDetailsListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HashMap<String, Object> eventType = new HashMap<>();
        eventType.put("EventSource", "SDK");
        eventType.put("page", "AddCard");
        AnalyticsTracker.track(this.screen.getContext(), "ShowPaymentDetailsClicked", eventType, "clevertap");
        this.screen.detailsPanel.setVisibility(View.VISIBLE);
        // getActivity is not null-checked here, so the click must arrive while the fragment is
        // attached.
        this.screen.panelBackground.setBackgroundColor(this.screen.getActivity().getResources().getColor(R.color.payumoney_white));
        this.screen.showDetailsButton.setVisibility(View.GONE);
    }

    CardScreenAddCardShowDetailsListener(CardEntryScreen cardEntryScreen) {
        this.screen = cardEntryScreen;
    }

    final CardEntryScreen screen;

}
