// Stand-in for Mapbox's CameraMode (a map renderer, not rebuilt).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int TRACKING = 24;
}
