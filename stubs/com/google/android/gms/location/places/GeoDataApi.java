// Stand-in for com.google.android.gms.location.places.GeoDataApi: looks places up in places.txt.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public final class GeoDataApi {
    /** The buffer holds the place, or is empty with a failed status when the id is unknown. */
    public PendingResult getPlaceById(GoogleApiClient client, String placeId) {
        Place place = Place.find(placeId);
        if (place == null) {
            return new PendingResult(new PlaceBuffer(new Status(9011, "NOT_FOUND"), Collections.<Place>emptyList()));
        }
        return new PendingResult(new PlaceBuffer(new Status(0, "SUCCESS"), Collections.singletonList(place)));
    }
}
