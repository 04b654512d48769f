// Stand-in for Mapbox's OnMapReadyCallback (a map renderer, not rebuilt).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
