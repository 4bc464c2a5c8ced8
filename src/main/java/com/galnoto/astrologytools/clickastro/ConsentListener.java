/*
 * Turns the consent dialog's answer into one value and writes it to both the preferences and
 * OnlineProtection.allowSendData. It then resumes start-up with the Bundle the dialog was built
 * with.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Accept stores allowSendData "1", Decline "0"; either way start-up goes on.
 */
final class ConsentListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;
    final Bundle savedState;

    ConsentListener(SCMainActivity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button other than the positive one, such as neutral, counts as a decline.
        String allowed = which == DialogInterface.BUTTON_POSITIVE ? "1" : "0";
        activity.appPrefs.edit().putString("allowSendData", allowed).apply();
        OnlineProtection.allowSendData = allowed;
        dialog.dismiss();
        SCMainActivity.startInit(activity, savedState);
    }
}
