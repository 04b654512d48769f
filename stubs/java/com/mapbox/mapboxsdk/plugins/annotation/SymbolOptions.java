// Stand-in for Mapbox's annotation plugin SymbolOptions (a map renderer, not rebuilt).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    LatLng latLng;
    String iconImage;
    JsonElement data;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withData(JsonElement data) {
        this.data = data;
        return this;
    }

    /**
     * Ignores the size, unlike Mapbox's SymbolOptions, which keeps it.
     */
    public SymbolOptions withIconSize(float iconSize) {
        return this;
    }
}
