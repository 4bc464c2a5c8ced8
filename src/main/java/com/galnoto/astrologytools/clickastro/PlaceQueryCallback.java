package com.galnoto.astrologytools.clickastro;

import android.util.Log;

final class PlaceQueryCallback implements com.google.android.gms.common.api.ResultCallback {
    final SCMainActivity activity;

    PlaceQueryCallback(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(com.google.android.gms.common.api.Result result) {
        // The cast assumes the result is a PlaceBuffer. Any other result type throws ClassCastException.
        com.google.android.gms.location.places.PlaceBuffer placeBuffer = (com.google.android.gms.location.places.PlaceBuffer) result;
        if (!placeBuffer.getStatus().isSuccess()) {
            Log.e("ttt", "Place query did not complete. Error: " + placeBuffer.getStatus().toString());
            // release() is called on both exit paths.
            placeBuffer.release();
            return;
        }
        // Only the first entry is used. The task gets the application context rather than the
        // activity.
        com.google.android.gms.location.places.Place place = placeBuffer.get(0);
        place.getLatLng();
        new PlaceDetailsTask(place, activity.getApplicationContext()).execute(new Void[0]);
        placeBuffer.release();
    }
}
