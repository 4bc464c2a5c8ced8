/*
 * Opens the Google Places autocomplete screen, limited by activity.placeFilter, when its view is
 * tapped, and the chosen place is delivered to the activity's onActivityResult.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.view.View;

final class PlacePickerClickListener implements View.OnClickListener {
    final SCMainActivity activity;

    PlacePickerClickListener(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The picker result comes back under activity.placeRequestCode. If building the intent
            // throws GooglePlayServicesRepairableException or
            // GooglePlayServicesNotAvailableException, the tap does nothing.
            Intent intent = new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder()
                    .setFilter(activity.placeFilter).build(activity);
            // Starting on the activity rather than the view means the activity receives the
            // result.
            activity.startActivityForResult(intent, activity.placeRequestCode);
        } catch (com.google.android.gms.common.GooglePlayServicesRepairableException
                | com.google.android.gms.common.GooglePlayServicesNotAvailableException ignored) {
        }
    }
}
