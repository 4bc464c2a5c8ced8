package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Buttons of the rating prompt: Rate Now opens the store page, Needs work the feedback form, Later
 * goes on to the exit confirmation. Any answer stops the prompt for good.
 */
final class RateAppClickListener implements View.OnClickListener {
    final SCMainActivity activity;
    final Dialog dialog;

    RateAppClickListener(SCMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static void openStorePage(SCMainActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    @Override
    public final void onClick(View view) {
        AppSettings.setCounter(activity, "TTL_RATE_APP_B", 1);
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.btn_yes:
                openStorePage(activity);
                break;
            case R.id.btn_need:
                activity.openRatingEnquiry();
                break;
            case R.id.btn_no:
                activity.confirmExit();
                break;
        }
    }
}
