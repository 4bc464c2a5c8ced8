/*
 * Handles the yes button of the privacy policy dialog: it passes settings_privacy_policy to
 * AvActivity.logEvent, then dismisses the shared infoDialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class PrivacyDialogClickListener implements View.OnClickListener {
    final SettingsItemClickListener parent;

    PrivacyDialogClickListener(SettingsItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        AvActivity.logEvent("settings_privacy_policy", view.getContext());
        parent.activity.infoDialog.dismiss();
    }
}
