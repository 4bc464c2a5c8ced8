/*
 * Dismisses the alert on any button press. The `which` argument and the activity are not read.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class SubscriptionAlertListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    SubscriptionAlertListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
