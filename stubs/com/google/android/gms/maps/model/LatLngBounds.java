// Stand-in for com.google.android.gms.maps.model.LatLngBounds (only constructed).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
