// Stand-in for Mapbox's annotation plugin Symbol (a map renderer, not rebuilt): the options it was
// created with.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final SymbolOptions options;

    Symbol(SymbolOptions options) {
        this.options = options;
    }

    public JsonElement getData() {
        return options.data;
    }

    public LatLng getLatLng() {
        return options.latLng;
    }

    public String getIconImage() {
        return options.iconImage;
    }
}
