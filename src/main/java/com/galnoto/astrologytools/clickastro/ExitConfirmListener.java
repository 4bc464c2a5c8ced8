/*
 * When exit is confirmed, this dismisses SCMainActivity.permissionCallback if it is set and moves
 * OnlineProtection.launchState from 1 back to 0, leaving other values as they are. It then clears
 * sessionId and finishes the activity.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    ExitConfirmListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (SCMainActivity.permissionCallback != null) {
            SCMainActivity.permissionCallback.dismiss();
        }
        if (OnlineProtection.launchState == 1) {
            OnlineProtection.launchState = 0;
        }
        OnlineProtection.sessionId = "";
        activity.finish();
    }
}
