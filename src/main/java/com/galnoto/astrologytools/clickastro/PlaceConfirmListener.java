/*
 * Confirms a place chosen in a dialog. The dialog is cancelled, permissionCallback is dismissed,
 * progress is shown, and the text of the autoCompleteDefPlace5 button is saved through
 * SCMainActivity.savePlace.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

final class PlaceConfirmListener implements View.OnClickListener {
    final SCMainActivity activity;
    final Dialog dialog;

    PlaceConfirmListener(SCMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        if (SCMainActivity.permissionCallback != null) {
            SCMainActivity.permissionCallback.dismiss();
        }
        AppSettings.showProgress(activity.context);
        SCMainActivity.savePlace(activity, ((Button) dialog.findViewById(R.id.autoCompleteDefPlace5)).getText().toString());
        // LoadDataTask.onPreExecute reads this flag to decide whether to show progress.
        AppGlobals.placeUpdated = true;
    }
}
