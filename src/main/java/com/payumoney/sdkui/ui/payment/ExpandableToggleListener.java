/*
 * Watches an expandable payment section, either saved cards or saved banks. When the section
 * starts to open or close, it switches its details label or animates its arrow, then schedules a
 * refresh 200 ms later. The delayed runnables read fragment and paymentType from this listener to
 * decide which section's fee, pay button and header to update. The two static helpers set the net
 * banking header and the shown amount, taken either from the full payAmount or from
 * remainingAmount.
 */
package com.payumoney.sdkui.ui.payment;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.payumoney.sdkui.R;
import com.payumoney.sdkui.ui.utils.KeyboardHider;

final class ExpandableToggleListener extends ExpandableLayoutListenerAdapter {
    final PaymentOptionsFragment fragment;
    private ImageView arrowIcon;
    /**
     * Matched exactly against "saved_Cards" and "saved_banks" here and in the closing refresh, but
     * ignoring case in the opening refresh.
     */
    String paymentType;
    private TextView detailsLabel;

    // Shows the header and the full payable amount for the current section
    static void updateHeader(ExpandableToggleListener listener) {
        // paymentType is dereferenced directly here; the open refresh reaches this only after its
        // own null check.
        if (listener.fragment.getActivity() != null && !listener.fragment.getActivity().isFinishing()) {
            if (listener.paymentType.equals("saved_Cards")) {
                listener.fragment.netBankingHeader.setText(listener.fragment.getString(R.string.label_netBanking_header));
                PaymentOptionsFragment.displayPayAmount(listener.fragment, listener.fragment.payAmount);
            } else if (listener.paymentType.equals("saved_banks")) {
                listener.fragment.refreshNetBankingSection();
                listener.fragment.netBankingHeader.setText(listener.fragment.getString(R.string.label_netBanking_rs,
                        new Object[]{KeyboardHider.formatAmount(listener.fragment.payAmount)}));
            }
        }
    }

    // Shows the header and the amount left after the wallet balance
    static void updateHeaderWithRemainingAmount(ExpandableToggleListener listener) {
        // Example: with payAmount 500 and a wallet balance of 200, the open refresh sets
        // remainingAmount to 300 and then calls this, so 300 is shown.
        if (listener.paymentType.equals("saved_Cards")) {
            listener.fragment.netBankingHeader.setText(listener.fragment.getString(R.string.label_netBanking_header));
            PaymentOptionsFragment.displayPayAmount(listener.fragment, listener.fragment.remainingAmount);
        } else if (listener.paymentType.equals("saved_banks")) {
            listener.fragment.refreshNetBankingSection();
            listener.fragment.netBankingHeader.setText(listener.fragment.getString(R.string.label_netBanking_rs,
                    new Object[]{KeyboardHider.formatAmount(listener.fragment.remainingAmount)}));
        }
    }

    /**
     * Built with an arrow icon, so detailsLabel stays null and onPreOpen() and onPreClose() only animate the arrow.
     */
    ExpandableToggleListener(PaymentOptionsFragment paymentoptionsfragment, ImageView imageview, String paymentType) {
        super();
        fragment = paymentoptionsfragment;
        arrowIcon = imageview;
        this.paymentType = paymentType;
    }

    /**
     * Built with a details label, so arrowIcon stays null and only the label text switches between
     * hide and view details.
     */
    ExpandableToggleListener(PaymentOptionsFragment paymentoptionsfragment, TextView textview, String paymentType) {
        super();
        fragment = paymentoptionsfragment;
        detailsLabel = textview;
        this.paymentType = paymentType;
    }

    @Override
    public final void onPreOpen() {
        // getString needs the fragment attached, so the label changes only while it is added; the
        // arrow animation has no such need.
        if (fragment.isAdded()) {
            if (detailsLabel != null) {
                detailsLabel.setText(fragment.getString(R.string.label_hide_details));
            }
        }
        if (arrowIcon != null) {
            arrowIcon.startAnimation(fragment.expandAnimation);
        }
        // Looper.myLooper() binds the handler to the calling thread, which must have a looper.
        new android.os.Handler(Looper.myLooper()).postDelayed(new ExpandedRefreshRunnable(this), 200L);
    }

    @Override
    public final void onPreClose() {
        if (fragment.isAdded()) {
            if (detailsLabel != null) {
                detailsLabel.setText(fragment.getString(R.string.label_view_details));
            }
        }
        if (arrowIcon != null) {
            arrowIcon.startAnimation(fragment.collapseAnimation);
        }
        // Same delay as onPreOpen(); the collapsed refresh runs 200 ms later.
        new android.os.Handler(Looper.myLooper()).postDelayed(new CollapsedRefreshRunnable(this), 200L);
    }
}
