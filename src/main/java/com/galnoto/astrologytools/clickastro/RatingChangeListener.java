package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.widget.RatingBar;

/**
 * Star bar of the rating prompt: 4 or 5 stars open the store page, fewer the feedback form.
 */
final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SCMainActivity activity;
    final Dialog dialog;

    RatingChangeListener(SCMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        AppSettings.setCounter(activity, "TTL_RATE_APP_B", 1);
        dialog.dismiss();
        if (rating >= 4) {
            RateAppClickListener.openStorePage(activity);
        } else {
            activity.openRatingEnquiry();
        }
    }
}
