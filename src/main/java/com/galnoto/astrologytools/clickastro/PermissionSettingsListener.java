package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's settings page so the phone permission can be turned on, and closes the app.
 */
final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    PermissionSettingsListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        activity.finish();
    }
}
