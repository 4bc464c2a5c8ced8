/*
 * Dismisses the given dialog when the view is clicked. The stored card entry screen is never read
 * by the click.
 */
package com.payumoney.sdkui.ui.payment;

import android.app.Dialog;
import android.view.View;

final class DismissDialogViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DismissDialogViewClickListener(CardEntryScreen cardEntryScreen, Dialog dialog) {
        this.screen = cardEntryScreen;
        this.dialog = dialog;
    }

    final CardEntryScreen screen;

    final Dialog dialog;
}
