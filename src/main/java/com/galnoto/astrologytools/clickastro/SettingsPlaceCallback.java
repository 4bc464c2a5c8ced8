package com.galnoto.astrologytools.clickastro;

import android.util.Log;

final class SettingsPlaceCallback implements com.google.android.gms.common.api.ac {
    final SettingsActivity activity;

    SettingsPlaceCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.google.android.gms.common.api.ab result) {
        // The cast assumes the result is an e. Any other result type throws ClassCastException.
        com.google.android.gms.location.places.e placeBuffer = (com.google.android.gms.location.places.e) result;
        if (!placeBuffer.b().c()) {
            Log.e("ttt", "Place query did not complete. Error: " + placeBuffer.b().toString());
            // a() is called on both exit paths.
            placeBuffer.a();
            return;
        }
        // Only the first entry is used. Unlike PlaceQueryCallback, the task gets the activity
        // itself.
        com.google.android.gms.location.places.d place = placeBuffer.b(0);
        place.d();
        new PlaceDetailsTask(place, activity).execute(new Void[0]);
        placeBuffer.a();
    }
}
