package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Turns the picked place's coordinates and time zone into the texts savePlace slices:
 * latitude "DD.MMN", longitude "DDD.MME", time zone "HH.MME" (degrees or hours, minutes, direction).
 */
final class PlaceDetailsTask extends AsyncTask<Void, Void, String[]> {
    final com.google.android.gms.location.places.Place place;
    final Context context;

    PlaceDetailsTask(com.google.android.gms.location.places.Place place, Context context) {
        this.place = place;
        this.context = context;
    }

    // Whole units and rounded minutes of |value| plus direction, e.g. 28.6139 -> "28.37N", 5.5 -> "05.30E".
    private static String format(double value, String pattern, String positive, String negative) {
        double abs = Math.abs(value);
        int units = (int) abs;
        int minutes = (int) Math.round((abs - units) * 60);
        if (minutes == 60) {
            units++;
            minutes = 0;
        }
        return String.format(Locale.US, pattern, units, minutes, value < 0 ? negative : positive);
    }

    /** The place's latitude, longitude and time zone texts. */
    static String[] details(com.google.android.gms.location.places.Place place) {
        LatLng latLng = place.getLatLng();
        return new String[] { format(latLng.latitude, "%02d.%02d%s", "N", "S"),
                format(latLng.longitude, "%03d.%02d%s", "E", "W"),
                format(place.timeZoneHours(), "%02d.%02d%s", "E", "W") };
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return details(place);
    }

    @Override
    protected void onPostExecute(String[] details) {
        AppGlobals.latitude = details[0];
        AppGlobals.longitude = details[1];
        AppGlobals.timeZone = details[2];
        if (context instanceof SettingsActivity) {
            ((SettingsActivity) context).onPlaceDetails();
        }
    }
}
