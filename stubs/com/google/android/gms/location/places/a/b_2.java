// Stand-in for PlaceAutocomplete.IntentBuilder (obfuscated name b_2): opens the stand-in picker, PlacePickerActivity.
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.ui.PlacePickerActivity;

public final class b_2 {
    /** setFilter. */
    public b_2 a(AutocompleteFilter filter) {
        return this;
    }

    /** build. */
    public Intent a(Activity activity) throws e, d {
        return new Intent(activity, PlacePickerActivity.class);
    }
}
