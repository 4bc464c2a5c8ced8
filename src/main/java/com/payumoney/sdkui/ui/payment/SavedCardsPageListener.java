/*
 * Tracks scrolling of the saved cards pager. The first scroll callback that reports a new page
 * position logs a SaveCardsScrolled analytics event, unless the fragment has set its skip flag.
 */
package com.payumoney.sdkui.ui.payment;

import java.util.HashMap;

import com.payumoney.core.analytics.AnalyticsTracker;

final class SavedCardsPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PaymentOptionsFragment fragment;

    SavedCardsPageListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (fragment.savedCardsPagePosition != position) {
            // A skip returns before the position is stored, so the same position is checked again
            // on the next callback.
            if (fragment.skipScrollTracking) {
                PaymentOptionsFragment.onSavedCardsScrollSkipped(fragment);
                return;
            } else {
                HashMap<String, Object> param_map = new HashMap<String, Object>();
                param_map.put("EventSource", "SDK");
                AnalyticsTracker.track(fragment.getContext(), "SaveCardsScrolled", param_map, "clevertap");
            }
            // Storing the position makes repeated callbacks for the same page log only once.
            fragment.savedCardsPagePosition = position;
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
