/*
 * Shows a full-screen map built in code, with no layout. The map loads the style the current user
 * last picked, then switches on the device location display with the camera tracking it.
 */
package co.weldania.android.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.Style;

import sdk.chat.core.session.ChatSDK;

/**
 * A map in the current user's style whose camera follows the device's location.
 */
public class NavigationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapView mapView = new MapView(this);
        setContentView(mapView);

        // The URI is the "activeMapStyle" meta string that SelectMapStyleActivity stores on the
        // current user.
        Style.Builder style = new Style.Builder().fromUri(ChatSDK.currentUser().metaStringForKey("activeMapStyle"));
        mapView.getMapAsync(mapboxMap -> mapboxMap.setStyle(style, loadedStyle -> {
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            // The location component needs the loaded style, so it is set up inside the style
            // callback and not straight after getMapAsync.
            locationComponent.activateLocationComponent(this, loadedStyle);
            locationComponent.setLocationComponentEnabled(true);
            locationComponent.setCameraMode(CameraMode.TRACKING);
        }));
    }
}
