// Stand-in for Mapbox's Style (a map renderer, not rebuilt): the style's URI and its images;
// sources and layers are taken and not drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.HashMap;
import java.util.Map;

public class Style {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v11";
    public static final String DARK = "mapbox://styles/mapbox/dark-v10";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11";

    private final String uri;
    private final Map<String, Bitmap> images;

    private Style(String uri, Map<String, Bitmap> images) {
        this.uri = uri;
        this.images = images;
    }

    public String getUri() {
        return uri;
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public void addImage(String id, Bitmap image) {
        images.put(id, image);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private final Map<String, Bitmap> images = new HashMap<>();
        private String uri;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        /**
         * Drops the source, and withLayer below drops its layer, so neither reaches the style,
         * unlike Mapbox, which adds both once the style loads.
         */
        public Builder withSource(GeoJsonSource source) {
            return this;
        }

        public Builder withLayer(SymbolLayer layer) {
            return this;
        }

        Style build() {
            return new Style(uri, new HashMap<>(images));
        }
    }
}
