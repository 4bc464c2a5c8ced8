/*
 * Handles the yes button of the dialogs built by SettingsItemClickListener. Choice 3 passes
 * settings_about_us to AvActivity.logEvent and any other choice passes settings_terms_conditions,
 * then the shared infoDialog is dismissed.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class InfoDialogClickListener implements View.OnClickListener {
    final SettingsItemClickListener parent;
    final int choice;

    InfoDialogClickListener(SettingsItemClickListener parent, int choice) {
        this.parent = parent;
        this.choice = choice;
    }

    @Override
    public final void onClick(View view) {
        if (choice == 3) {
            AvActivity.logEvent("settings_about_us", view.getContext());
        } else {
            AvActivity.logEvent("settings_terms_conditions", view.getContext());
        }
        parent.activity.infoDialog.dismiss();
    }
}
