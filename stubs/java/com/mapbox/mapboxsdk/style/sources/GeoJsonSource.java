// Stand-in for Mapbox's GeoJsonSource (a map renderer, not rebuilt): taken and not drawn.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource {
    public GeoJsonSource(String id, FeatureCollection features) {
    }
}
