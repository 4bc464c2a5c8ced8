/*
 * When the dialog this listener is attached to is cancelled, it reopens the SCMainActivity screen
 * at the index captured at construction, through openScreenByIndex.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final SCMainActivity activity;
    final int position;

    ActivityCancelListener(SCMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.openScreenByIndex(position);
    }
}
