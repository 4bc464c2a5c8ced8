/*
 * Acts only on page selection, deferring the fragment's page-change handling by 200 ms through
 * PageSelectRunnable; scroll callbacks do nothing.
 */
package com.payumoney.sdkui.ui.payment;

import android.os.Looper;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PaymentOptionsFragment fragment;

    PageChangeListener(PaymentOptionsFragment paymentOptionsFragment) {
        fragment = paymentOptionsFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Each selection posts its own runnable, so quick swipes queue several, each carrying its
        // own position.
        new android.os.Handler(Looper.myLooper()).postDelayed(new PageSelectRunnable(this, position), 200L);
    }
}
