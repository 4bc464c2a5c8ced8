/*
 * Tells the fragment the newly selected page and the previous one, then stores the new position so
 * the next change sees it as the previous one.
 */
package com.payumoney.sdkui.ui.payment;

final class PageSelectRunnable implements Runnable {
    final int position;
    final PageChangeListener pageListener;

    PageSelectRunnable(PageChangeListener pageChangeListener, int position) {
        pageListener = pageChangeListener;
        this.position = position;
    }

    @Override
    public final void run() {
        pageListener.fragment.onPageChanged(position, pageListener.fragment.selectedPagePosition);
        pageListener.fragment.selectedPagePosition = position;
    }
}
