// Stand-in for com.google.android.gms.location.places.PlaceBuffer (obfuscated name e).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ab;

import java.util.List;

public final class e implements ab {
    private final Status status;
    private final List<d> places;

    e(Status status, List<d> places) {
        this.status = status;
        this.places = places;
    }

    /** getStatus. */
    public Status b() {
        return status;
    }

    /** get. */
    public d b(int index) {
        return places.get(index);
    }

    /** release: nothing is held. */
    public void a() {
    }
}
