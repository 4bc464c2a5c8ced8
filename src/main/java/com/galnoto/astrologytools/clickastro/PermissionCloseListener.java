/*
 * Dialog button handler that finishes the SCMainActivity it was built with, whatever button it is
 * set on.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PermissionCloseListener implements DialogInterface.OnClickListener {
    final SCMainActivity activity;

    PermissionCloseListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
