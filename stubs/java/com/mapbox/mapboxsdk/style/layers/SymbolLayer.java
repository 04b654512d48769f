// Stand-in for Mapbox's SymbolLayer (a map renderer, not rebuilt): taken and not drawn.
package com.mapbox.mapboxsdk.style.layers;

import java.util.Map;

public class SymbolLayer {
    public SymbolLayer(String id, String sourceId) {
    }

    @SafeVarargs
    public final SymbolLayer withProperties(Map.Entry<String, Object>... properties) {
        return this;
    }
}
