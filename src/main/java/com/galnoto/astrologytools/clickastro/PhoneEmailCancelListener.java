package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the phone or e-mail prompt: nothing is stored and start-up (or the exit) goes on.
 */
final class PhoneEmailCancelListener implements View.OnClickListener {
    final SCMainActivity activity;
    final Dialog dialog;

    PhoneEmailCancelListener(SCMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // During start-up the prompt replaced the rest of loadUsageState; at exit it came from back.
    static void goOn(SCMainActivity activity) {
        if (AppGlobals.startupInProgress) {
            activity.loadUsageState();
        } else {
            activity.confirmExit();
        }
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        goOn(activity);
    }
}
