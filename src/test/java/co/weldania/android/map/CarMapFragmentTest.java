/*
 * Drives the map screen inside CarFragmentActivity with the device fixed at 52.52, 13.40. It
 * checks how online nearby users with avatars become markers, how a tapped marker fills the driver
 * card, and what the menu items and the style button do. It also checks how the screen asks for
 * location. showMap presets the current user's map style, shows the fragment, idles and captures
 * the MapboxMap, so tests grant permission and add users before or after it on purpose. Markers
 * are read from the fragment's symbolManager.
 */
package co.weldania.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.weldania.android.AppTest;
import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.R;
import co.weldania.android.chat.CarChatActivity;
import co.weldania.android.sinch.CallScreenActivity;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.firebase.location.GeoFireManager;

public class CarMapFragmentTest extends AppTest {
    /**
     * Both location permissions, granted or denied together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CarFragmentActivity activity;
    private CarMapFragment fragment;
    private MapboxMap map;

    private User nearbyUser(String name) throws Exception {
        // A blank 20 by 20 PNG in a temporary folder serves as the avatar, reached through a file
        // URI.
        File avatar = folder.newFile(name + ".png");
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB), "png", avatar);
        User user = user(name, "ab12cd", "Volvo", avatar.toURI().toString());
        // Each such user is online and about a kilometre from the device.
        GeoFireManager.shared().setUserLocation(user, 52.53, 13.41, true);
        return user;
    }

    @Before
    public void setDeviceLocation() {
        setDeviceLocation(52.52, 13.40);
    }

    private void showMap() {
        // The style is set before the fragment is shown so that the map loads it.
        ChatSDK.currentUser().setMetaString("activeMapStyle", Style.OUTDOORS);
        activity = show(CarMapFragment.class);
        idle();
        fragment = (CarMapFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(mapboxMap -> map = mapboxMap);
        idle();
    }

    private List<Symbol> symbols() {
        return fragment.symbolManager.getAnnotations();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineNearbyUsersAreRoundAvatarMarkers() throws Exception {
        grant(LOCATION);
        User ann = nearbyUser("Ann");
        // This user is offline, so no marker is expected for him.
        GeoFireManager.shared().setUserLocation(user("Off", null, null, null), 52.53, 13.41, false);
        showMap();

        assertEquals(Style.OUTDOORS, map.getStyle().getUri());
        assertEquals(1, symbols().size());
        assertEquals(ann.getEntityID(), symbols().get(0).getData().getAsString());
        // Both the marker's data and its icon image name are the user's entity id. The style image
        // under that id is the 20-pixel-wide avatar.
        assertEquals(ann.getEntityID(), symbols().get(0).getIconImage());
        assertEquals(52.53, symbols().get(0).getLatLng().latitude, 0);
        assertEquals(20, map.getStyle().getImage(ann.getEntityID()).getWidth());

        // Bea arrives after the map is ready and gets a marker at once. A user without an avatar
        // gets none, so the count stays at two.
        nearbyUser("Bea");
        assertEquals(2, symbols().size());
        GeoFireManager.shared().setUserLocation(user("No avatar", null, null, null), 52.53, 13.41, true);
        assertEquals(2, symbols().size());
    }

    @Test
    public void aUserWhoComesNearBeforeTheMapIsReadyIsOnItOnceReady() throws Exception {
        grant(LOCATION);
        ChatSDK.currentUser().setMetaString("activeMapStyle", Style.OUTDOORS);
        // The activity is created, started and resumed but not yet made visible. Ann is added in
        // that state, and once the activity is visible her marker must be on the map.
        shown = Robolectric.buildActivity(CarFragmentActivity.class, CarFragmentActivity.intent(app, CarMapFragment.class, "title")).create().start().resume();
        nearbyUser("Ann");
        activity = shown.visible().get();
        fragment = (CarMapFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, symbols().size());
    }

    @Test
    public void tappedMarkerShowsTheDriversCard() throws Exception {
        grant(LOCATION);
        User ann = nearbyUser("Ann");
        showMap();
        nearbyUser("Bea");

        // Clicking Ann's marker opens her card, and a later change to her car brand shows on it
        // after idling.
        fragment.symbolManager.click(symbols().get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvUserPopup).getVisibility());
        assertEquals("Ann", text(R.id.tvName));
        assertEquals("AB12CD", text(R.id.tvLicensePlateValue));
        ann.setMetaString("car-brand", "Audi");
        idle();
        assertEquals("Audi", text(R.id.tvCarBrand));

        activity.findViewById(R.id.btnChat).performClick();
        assertEquals(CarChatActivity.class.getName(), nextStarted().getComponent().getClassName());
        grant(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btnCall).performClick();
        assertEquals(CallScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The close button hides the card again.
        activity.findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cvUserPopup).getVisibility());
    }

    @Test
    public void menuRefreshesNavigatesAndChangesTheStyle() throws Exception {
        grant(LOCATION);
        nearbyUser("Ann");
        showMap();

        // The camera is moved to 0, 0 so the test can see menu item 4835 recentre it on the device
        // latitude, 52.52. The same item leaves GeoFireManager with no location users.
        map.setCameraPosition(new CameraPosition.Builder().target(new LatLng(0, 0)).build());
        shadowOf(activity).clickMenuItem(4835);
        assertTrue(GeoFireManager.shared().getLocationUsers().isEmpty());
        assertEquals(52.52, map.getCameraPosition().target.latitude, 0);

        // Menu item 4836 starts NavigationActivity. Its map is the only child of the content view.
        shadowOf(activity).clickMenuItem(4836);
        NavigationActivity navigation = open(NavigationActivity.class, nextStarted());
        MapView navigationMap = (MapView) ((ViewGroup) navigation.findViewById(android.R.id.content)).getChildAt(0);
        navigationMap.getMapAsync(mapboxMap -> {
            assertTrue(mapboxMap.getLocationComponent().isLocationComponentEnabled());
            assertEquals(CameraMode.TRACKING, mapboxMap.getLocationComponent().getCameraMode());
        });
        // The getMapAsync callback and its assertions run only when the looper idles.
        idle();

        activity.findViewById(R.id.styles_button).performClick();
        Intent intent = nextStarted();
        // The style button opens the style list under the title "Map styles".
        assertEquals("Map styles", intent.getStringExtra("title"));
        SelectMapStyleActivity styles = open(SelectMapStyleActivity.class, intent);
        ListView list = (ListView) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 picks the third style, Style.DARK. The list then finishes, and the resumed
        // map loads that style.
        list.performItemClick(null, 2, 2);
        assertTrue(styles.isFinishing());
        shown.pause().resume();
        assertEquals(Style.DARK, map.getStyle().getUri());
    }

    @Test
    public void mapAsksForTheLocationPermission() {
        showMap();
        // Without the location permission, showing the map asks for it.
        assertEquals(LOCATION[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The results are delivered through the activity, which passes them on to the fragment. A
        // denial shows a toast.
        activity.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission was not granted", ShadowToast.getTextOfLatestToast());

        grant(LOCATION);
        // Once granted, the result switches on the map's location component.
        activity.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        LocationComponent locationComponent = map.getLocationComponent();
        assertTrue(locationComponent.isLocationComponentEnabled());
    }
}
