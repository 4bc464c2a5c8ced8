package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class SettingsPlacePickerListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsPlacePickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new com.google.android.gms.location.places.a.b_2()
                    .a(activity.placeFilter).a(activity);
            // The result comes back with request code 101. If building the intent throws e or d,
            // nothing opens.
            activity.startActivityForResult(intent, 101);
        } catch (com.google.android.gms.common.e | com.google.android.gms.common.d ignored) {
        }
    }
}
