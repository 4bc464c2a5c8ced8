// Stand-in for com.google.android.gms.location.places.ui.PlaceAutocomplete: its IntentBuilder opens the stand-in
// picker, PlacePickerActivity, and getPlace reads the place the picker returned.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public final class PlaceAutocomplete {
    /** The result code of a picker that failed. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    public static final class IntentBuilder {
        /** The picker mode argument is lost in the callers. */
        public IntentBuilder() {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }

    public static Place getPlace(Context context, Intent data) {
        return Place.find(data.getStringExtra(PlacePickerActivity.EXTRA_PLACE_ID));
    }

    /** Read only after a picker error, which the stand-in picker never reports. */
    public static Status getStatus(Context context, Intent data) {
        return new Status(13, "ERROR");
    }
}
