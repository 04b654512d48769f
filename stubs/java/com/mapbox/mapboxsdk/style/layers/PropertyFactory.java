// Stand-in for Mapbox's PropertyFactory (a map renderer, not rebuilt): layer properties as name
// and value.
package com.mapbox.mapboxsdk.style.layers;

import java.util.AbstractMap;
import java.util.Map;

public class PropertyFactory {
    public static Map.Entry<String, Object> iconImage(String value) {
        return new AbstractMap.SimpleEntry<>("icon-image", value);
    }

    public static Map.Entry<String, Object> iconAllowOverlap(boolean value) {
        return new AbstractMap.SimpleEntry<>("icon-allow-overlap", value);
    }

    public static Map.Entry<String, Object> iconIgnorePlacement(boolean value) {
        return new AbstractMap.SimpleEntry<>("icon-ignore-placement", value);
    }
}
