/*
 * Records a HidePaymentDetailsClicked analytics event for the checkout page, then has the fragment
 * hide the payment details section.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.analytics.AnalyticsTracker;

import java.util.HashMap;

final class HideDetailsClickListener implements View.OnClickListener {
    final PaymentOptionsFragment fragment;

    HideDetailsClickListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, Object> param_map = new HashMap<String, Object>();
        param_map.put("page", "Checkout");
        param_map.put("EventSource", "SDK");
        AnalyticsTracker.track(fragment.getContext(), "HidePaymentDetailsClicked", param_map, "clevertap");
        // Hiding is left to the fragment, while the matching show listener changes the views
        // itself.
        fragment.hidePaymentDetails();
    }
}
