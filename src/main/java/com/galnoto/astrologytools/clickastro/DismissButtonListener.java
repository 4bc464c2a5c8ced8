/*
 * Dialog button handler bound at construction to one AlertDialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissButtonListener implements DialogInterface.OnClickListener {
    final TabviewCompatibilityResult activity;
    final AlertDialog alertDialog;

    DismissButtonListener(TabviewCompatibilityResult activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored dialog is dismissed, which need not be the dialog passed in, and which button
        // was pressed does not matter.
        alertDialog.dismiss();
    }
}
