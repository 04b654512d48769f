// Stand-in for Mapbox's LocationComponent (a map renderer, not rebuilt): it keeps whether it is
// shown and its camera mode.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponent {
    private boolean enabled;
    private int cameraMode;

    public void activateLocationComponent(Context context, Style style) {
    }

    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getCameraMode() {
        return cameraMode;
    }
}
