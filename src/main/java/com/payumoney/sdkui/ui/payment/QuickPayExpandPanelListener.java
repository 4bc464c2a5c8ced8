/*
 * Opens the quick pay details panel on click, with no analytics event. It shows the panel, paints
 * its background white and removes the show-details button. getActivity is used unchecked, so the
 * fragment must be attached.
 */
package com.payumoney.sdkui.ui.payment;

import android.view.View;

import com.payumoney.sdkui.R;

final class QuickPayExpandPanelListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.screen.detailsPanel.setVisibility(View.VISIBLE);
        this.screen.panelBackground.setBackgroundColor(this.screen.getActivity().getResources().getColor(R.color.payumoney_white));
        this.screen.showDetailsButton.setVisibility(View.GONE);
    }

    QuickPayExpandPanelListener(QuickPayScreen quickPayScreen) {
        this.screen = quickPayScreen;
    }

    final QuickPayScreen screen;

}
