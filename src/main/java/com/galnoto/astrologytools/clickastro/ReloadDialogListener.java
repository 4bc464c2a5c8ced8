/*
 * Every button of the dialog it serves calls SCMainActivity.loadUsageState, because which is never
 * checked.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ReloadDialogListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    ReloadDialogListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.loadUsageState();
    }
}
