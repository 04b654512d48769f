// Stand-in for Mapbox's LatLng (a map renderer, not rebuilt).
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
