// Stand-in for the chat library's LocationHandler (sdk.chat.firebase.location), which is not
// served.
package sdk.chat.firebase.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import sdk.chat.core.session.ChatSDK;

public class LocationHandler {
    private static final LocationHandler instance = new LocationHandler();

    public static LocationHandler shared() {
        return instance;
    }

    /**
     * The device's last known GPS location, or null when it has none.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        LocationManager manager = (LocationManager) ChatSDK.shared().context().getSystemService(Context.LOCATION_SERVICE);
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
