// Stand-in for com.google.android.gms.location.places.Places (obfuscated name i): GeoDataApi looks places up in places.txt.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public final class i {
    /** GEO_DATA_API. */
    public static final Api a = new Api();
    /** PLACE_DETECTION_API. */
    public static final Api b = new Api();
    /** GeoDataApi. */
    public static final GeoDataApi c = new GeoDataApi();

    public static final class GeoDataApi {
        /** getPlaceById: the buffer holds the place, or is empty with a failed status when the id is unknown. */
        public PendingResult a(GoogleApiClient client, String placeId) {
            d place = d.find(placeId);
            if (place == null) {
                return new PendingResult(new e(new Status(9011, "NOT_FOUND"), Collections.<d>emptyList()));
            }
            return new PendingResult(new e(new Status(0, "SUCCESS"), Collections.singletonList(place)));
        }
    }
}
