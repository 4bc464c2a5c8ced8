// Stand-in for PlaceAutocomplete (obfuscated name a_2): reads the place the stand-in picker returned.
package com.google.android.gms.location.places.a;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.d;
import com.google.android.gms.location.places.ui.PlacePickerActivity;

public final class a_2 {
    /** getPlace. */
    public static d a(Context context, Intent data) {
        return d.find(data.getStringExtra(PlacePickerActivity.EXTRA_PLACE_ID));
    }

    /** getStatus: the stand-in picker never reports an error. */
    public static Status b(Context context, Intent data) {
        return new Status(13, "ERROR");
    }
}
