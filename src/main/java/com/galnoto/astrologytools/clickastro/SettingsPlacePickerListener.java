/*
 * Opens the Google Places autocomplete screen from SettingsActivity, limited by
 * activity.placeFilter, so the activity's onActivityResult receives the chosen place.
 */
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
            // The activity is both the context for building the intent and the receiver of its
            // result.
            Intent intent = new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder()
                    .setFilter(activity.placeFilter).build(activity);
            // The result comes back with request code 101. If building the intent throws
            // GooglePlayServicesRepairableException or GooglePlayServicesNotAvailableException,
            // nothing opens.
            activity.startActivityForResult(intent, 101);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException
                | com.google.android.gms.common.GooglePlayServicesNotAvailableException ignored) {
        }
    }
}
