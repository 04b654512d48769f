package co.weldania.android.app;

import com.mapbox.android.core.permissions.PermissionsManager;

import sdk.chat.core.session.ChatSDK;

public class CarStateManager {
    private static final CarStateManager instance = new CarStateManager();

    public static CarStateManager shared() {
        return instance;
    }

    /**
     * Location sharing is on while the app holds the location permission.
     */
    public boolean isLocationSharingEnabled() {
        return PermissionsManager.areLocationPermissionsGranted(ChatSDK.shared().context());
    }
}
