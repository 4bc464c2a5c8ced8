// Stand-in for com.google.android.gms.location.places.Place; places come from places.txt beside it.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Place {
    private static List<Place> places;
    private final String name;
    private final LatLng latLng;
    private final double timeZone;

    private Place(String name, LatLng latLng, double timeZone) {
        this.name = name;
        this.latLng = latLng;
        this.timeZone = timeZone;
    }

    /** The name is the id. */
    public String getId() {
        // The id is the place's name, so two places with the same name share one id; the Google
        // Places API instead gives each place its own ID, separate from the name.
        return name;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** Time zone of the place in hours east of UTC (e.g. 5.5), standard time. */
    public double timeZoneHours() {
        return timeZone;
    }

    /** All places of places.txt, lines "name|latitude|longitude|time zone hours"; lines starting with # are comments. */
    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Place.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\\|");
                    list.add(new Place(f[0], new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2])),
                            Double.parseDouble(f[3])));
                }
            } catch (IOException ex) {
                throw new IllegalStateException("places.txt unreadable", ex);
            }
            places = list;
        }
        return places;
    }

    public static Place find(String id) {
        for (Place place : all()) {
            if (place.name.equals(id)) return place;
        }
        return null;
    }
}
