// Stand-in for Mapbox's annotation plugin OnSymbolClickListener (a map renderer, not rebuilt).
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
    void onAnnotationClick(Symbol symbol);
}
