// Stand-in for Mapbox's MapboxMap (a map renderer, not rebuilt): it keeps the style and camera
// that it is given and loads each style at once.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.location.LocationComponent;

public class MapboxMap {
    private final LocationComponent locationComponent = new LocationComponent();
    private Style style;
    private CameraPosition cameraPosition;

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = builder.build();
        callback.onStyleLoaded(style);
    }

    public Style getStyle() {
        return style;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
