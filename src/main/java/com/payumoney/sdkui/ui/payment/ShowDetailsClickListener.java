/*
 * Records a ShowPaymentDetailsClicked event for the checkout page, then reveals the payment
 * details layout, paints its container white and hides the view used to show the details.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.core.analytics.AnalyticsTracker;
import com.payumoney.sdkui.R;

import java.util.HashMap;

final class ShowDetailsClickListener implements View.OnClickListener {
    final PaymentOptionsFragment fragment;

    ShowDetailsClickListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, Object> param_map = new HashMap<String, Object>();
        param_map.put("page", "Checkout");
        param_map.put("EventSource", "SDK");
        AnalyticsTracker.track(fragment.getContext(), "ShowPaymentDetailsClicked", param_map, "clevertap");
        fragment.paymentDetailsLayout.setVisibility(View.VISIBLE);
        // getResources() is read through getActivity(), so this click needs the fragment attached
        // to its activity.
        fragment.paymentDetailsContainer.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.payumoney_white));
        fragment.showDetailsView.setVisibility(View.GONE);
    }
}
