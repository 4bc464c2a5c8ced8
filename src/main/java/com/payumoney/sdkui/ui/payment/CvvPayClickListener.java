/*
 * Handles the pay button on the saved-card CVV screen. It throttles rapid taps, records analytics,
 * checks the network and the CVV, and then starts the card payment. The CVV is validated against
 * the request's card type and copied into the fragment's card payment request.
 * OtpRequestManager.makePayment is then called with the fragment's payment listener and a fixed
 * API tag. Each failure only hides the keyboard and shows an error, so the user can tap again.
 */
package com.payumoney.sdkui.ui.payment;

import android.os.SystemClock;
import android.view.View;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.analytics.AnalyticsTracker;
import com.payumoney.core.utils.CommonUtils;
import com.payumoney.sdkui.R;
import com.payumoney.sdkui.ui.activities.BaseActivity;

import java.util.HashMap;

final class CvvPayClickListener implements View.OnClickListener {
    final CardCvvFragment fragment;

    CvvPayClickListener(CardCvvFragment cardCvvFragment) {
        fragment = cardCvvFragment;
    }

    @Override
    public final void onClick(View v) {
        // Ignore repeated clicks within one second
        // elapsedRealtime is monotonic, so wall-clock changes cannot get past this check. With
        // lastClickTime at 5000, a click at 5800 is dropped and one at 6000 passes.
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 1000) {
            // The time is stored before validation, so even a click that ends in an error opens a
            // new one-second window.
            fragment.lastClickTime = SystemClock.elapsedRealtime();
            HashMap<String, Object> param_map = new HashMap<String, Object>();
            param_map.put("EventSource", "SDK");
            param_map.put("page", "CVVEntry");
            AnalyticsTracker.track(fragment.getContext(), "PayNowButtonClicked", param_map, "clevertap");
            if (BaseActivity.isNetworkAvailable(fragment.getActivity())) {
                if (CommonUtils.isValidCvv(fragment.getCvv(), fragment.cardPaymentRequest.getCardType())) {
                    HashMap<String, Object> param_card_map = new HashMap<String, Object>();
                    param_card_map.put("EventSource", "SDK");
                    AnalyticsTracker.track(fragment.getContext(), "SavedCard CVV Entered", param_card_map, "clevertap");
                    // The request must carry the CVV before makePayment receives it.
                    fragment.cardPaymentRequest.setCvv(fragment.getCvv());
                    OtpRequestManager.makePayment(fragment.paymentListener, fragment.cardPaymentRequest, fragment.getActivity(), "CARD_PAYMENT_REQUEST_API_TAG");
                } else {
                    fragment.hideKeyboard();
                    fragment.showError(fragment.getString(R.string.payu_invalid_cvv));
                }
            } else {
                fragment.hideKeyboard();
                fragment.showError(fragment.getString(R.string.no_internet_connection));
            }
        }
    }
}
