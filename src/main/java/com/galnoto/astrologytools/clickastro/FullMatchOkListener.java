/*
 * Dialog button handler that closes the dialog and then finishes the compatibility screen,
 * whichever button it is set on.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FullMatchOkListener implements DialogInterface.OnClickListener {
    final TabviewCompatibilityResult activity;

    FullMatchOkListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
