/*
 * Shows a Mapbox map of nearby online users as round avatar markers, and opens a detail card for
 * the user whose marker is tapped, from which a chat or a video call can be started. The map is
 * requested in onCreateView; onMapReady then loads the user's chosen style. Once the style has
 * loaded, the location puck, camera, SymbolManager and markers are set up in that order. Marker
 * positions come from GeoFireManager: the current list is drawn once, and each later emission of
 * its user stream redraws the markers. Subscriptions are collected in disposableMap and disposed
 * in onPause, and the fragment's lifecycle callbacks are forwarded to the MapView.
 */
package co.weldania.android.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.CarStateManager;
import co.weldania.android.app.R;
import co.weldania.android.sinch.SinchBaseActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.sinch.android.rtc.calling.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sdk.chat.core.dao.User;
import sdk.chat.core.events.EventType;
import sdk.chat.core.events.NetworkEvent;
import sdk.chat.core.image.ImageUtils;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.utils.PermissionRequestHandler;
import sdk.chat.firebase.location.GeoFireManager;
import sdk.chat.firebase.location.LocationHandler;
import sdk.chat.firebase.location.LocationUser;
import sdk.chat.ui.fragments.BaseFragment;
import sdk.chat.ui.icons.Icons;
import sdk.chat.ui.utils.ToastHelper;
import sdk.guru.common.DisposableMap;

/**
 * Implements OnMapReadyCallback so getMapAsync can hand back the map, and PermissionsListener so
 * the Mapbox PermissionsManager can report the location permission outcome to onExplanationNeeded
 * and onPermissionResult.
 */
public class CarMapFragment extends BaseFragment implements OnMapReadyCallback, PermissionsListener {

    /**
     * Created in onCreateView; the fragment lifecycle callbacks below pass on to it, which the
     * Mapbox MapView needs to start, render and release the map.
     */
    private MapView mapView;
    private PermissionsManager permissionsManager;
    /**
     * Null until onMapReady runs; onResume uses it to tell whether the map has already arrived
     * and, if so, reloads the style.
     */
    private MapboxMap mapboxMap;
    private Button stylesButton;
    /**
     * The user shown in the popup card, set by a marker tap; the chat, call, avatar and name
     * handlers all act on it, and updatePopup hides the card when it is null.
     */
    private User selectedUser;

    /**
     * True while a createThread request is in flight, so repeated taps on the chat button start
     * only one request; doFinally clears it on both success and error.
     */
    private boolean startingThread = false;

    // Pop up views
    private SimpleDraweeView ivAvatar;
    private TextView tvName;
    private TextView tvLicenseNumber;
    private TextView tvCarBrand;
    private ImageButton btnChat;
    private ImageButton btnCall;
    private ImageButton btnClosePopup;
    private CardView cvPopup;

    /**
     * These three keys tie together the style's default marker image, its GeoJSON source and the
     * symbol layer that draws that source, all registered in onMapReady.
     */
    private static final String ICON_ID = "ICON_ID";
    private static final String LAYER_ID = "LAYER_ID";
    private static final String SOURCE_ID = "SOURCE_ID";

    /**
     * Holds the Rx subscriptions made here so onPause can dispose them all at once.
     */
    private final DisposableMap disposableMap = new DisposableMap();

    private LocationComponent locationComponent;
    private String activeStyle;
    /**
     * Built only inside onStyleLoaded because it needs the loaded style; the code that draws
     * markers checks for it or assumes it is set.
     */
    public SymbolManager symbolManager;

    /**
     * Item ids given to the two menu entries in onCreateOptionsMenu and matched again in
     * onOptionsItemSelected.
     */
    private final int ACTION_REFRESH_NEARBY_USERS = 4835;
    private final int ACTION_START_NAVIGATION = 4836;

    public CarMapFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the Refresh and
        // Start Navigation items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);

        mapView = rootView.findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before getMapAsync, which later
        // calls onMapReady on this fragment.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // Pop up card
        cvPopup = rootView.findViewById(R.id.cvUserPopup);
        ivAvatar = cvPopup.findViewById(R.id.ivAvatar);
        tvName = cvPopup.findViewById(R.id.tvName);
        tvLicenseNumber = cvPopup.findViewById(R.id.tvLicensePlateValue);
        tvCarBrand = cvPopup.findViewById(R.id.tvCarBrand);
        btnChat = cvPopup.findViewById(R.id.btnChat);
        btnCall = cvPopup.findViewById(R.id.btnCall);
        btnClosePopup = cvPopup.findViewById(R.id.btnClose);
        stylesButton = rootView.findViewById(R.id.styles_button);

        // The card stays hidden until showPopupForUser fills it for a tapped marker.
        cvPopup.setVisibility(View.GONE);

        // Set the listeners

        ivAvatar.setOnClickListener(view -> {
            // selectedUser is set whenever the card is visible, because the card is only shown
            // after showPopupForUser stored a non-null user.
            ChatSDK.ui().startProfileActivity(getContext(), selectedUser.getEntityID());
        });

        tvName.setOnClickListener(view -> {
            ChatSDK.ui().startProfileActivity(getContext(), selectedUser.getEntityID());
        });

        btnChat.setOnClickListener(view -> {
            startChat();
        });

        btnCall.setOnClickListener(view -> {
            startCall();
        });

        btnClosePopup.setOnClickListener(view -> {
            hidePopup();
        });

        // "Map styles" button
        stylesButton.setOnClickListener(v -> {
            // Get the context
            final Context context = getContext();
            // Create the intent to open the new activity
            Intent intent = new Intent(getContext(), SelectMapStyleActivity.class);
            // Provide the page title
            intent.putExtra("title", context.getResources().getString(R.string.map_styles_activity));
            // Start the activity
            ChatSDK.ui().startActivity(getContext(), intent);
        });

        // Load advert
        AdView adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Toolbar
        Toolbar toolbar = rootView.findViewById(app.xmpp.adapter.R.id.toolbar);
        // The toolbar is wired only when the host is a CarFragmentActivity; its home button shows
        // a user icon, and onOptionsItemSelected handles home by opening the current user's
        // profile.
        FragmentActivity activity = getActivity();
        if (activity instanceof CarFragmentActivity) {

            CarFragmentActivity carFragmentActivity = (CarFragmentActivity) activity;

            carFragmentActivity.setSupportActionBar(toolbar);
            carFragmentActivity.getSupportActionBar().setTitle(R.string.map);
            carFragmentActivity.getSupportActionBar().setHomeAsUpIndicator(Icons.get(carFragmentActivity, Icons.choose().user, Icons.shared().actionBarIconColor));
            carFragmentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        return rootView;
    }

    private void startChat()  {
        // Ignores taps while a thread is already being created or when no user is selected.
        if (startingThread || selectedUser == null) {
            return;
        }

        startingThread = true;
        // Creates a thread between the selected user and the current user; results are moved to
        // the main thread before the chat screen opens or an error toast is shown.
        disposableMap.add(ChatSDK.thread().createThread("", selectedUser, ChatSDK.currentUser())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    startingThread = false;
                })
        .subscribe(thread -> {
            ChatSDK.ui().startChatActivityForID(getContext(), thread.getEntityID());
        }, throwable -> ToastHelper.show(getContext(), throwable.getLocalizedMessage())));
    }

    private void startCall() {
        if (selectedUser == null) {
            return;
        }
        // Calling goes through the host activity's Sinch service, so the host is taken to be a
        // SinchBaseActivity; a detached fragment has no activity and returns here.
        SinchBaseActivity baseActivity = (SinchBaseActivity) getActivity();
        if (baseActivity == null) {
            return;
        }

        // A video call to the selected user is placed only after the record-audio permission
        // request completes; if the permission is refused, the error handler shows a toast
        // instead.
        disposableMap.add(PermissionRequestHandler.requestRecordAudio(baseActivity).subscribe(() -> {
            Call call = baseActivity.getSinchServiceInterface().callUserVideo(selectedUser.getEntityID());
            String callId = call.getCallId();
            baseActivity.getSinchServiceInterface().startCallActivity(getContext(), callId);
        }, throwable -> ToastHelper.show(getContext(), throwable.getLocalizedMessage())));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Subscribes again, because onPause disposed the previous subscriptions.
        listenForNearbyUsersUpdates();

        // When user metadata changes, the open card is refilled so its name, plate and brand stay
        // current; with no selection, updatePopup hides the card.
        disposableMap.add(ChatSDK.events().sourceOnMain()
                .filter(NetworkEvent.filterType(EventType.UserMetaUpdated))
                .subscribe(networkEvent -> {
                    updatePopup();
                }, ChatSDK.events()));

        relayoutViews();

        // When returning to a map that has already loaded, onMapReady runs again, which reapplies
        // the current activeMapStyle value and rebuilds the markers.
        if (mapboxMap != null) {
            onMapReady(mapboxMap);
        }
    }

    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;

        // Left empty, so the GeoJSON source starts with no features; the user markers are drawn by
        // the SymbolManager instead.
        final List<Feature> symbolLayerFeatureList = new ArrayList<>();

        // The style URI is read from the current user's metadata under activeMapStyle, so a
        // changed value takes effect each time this method runs.
        activeStyle = ChatSDK.currentUser().metaStringForKey("activeMapStyle");

        // Load the style
        Style.Builder style = new Style.Builder().fromUri(activeStyle)
        // Default marker icon image
        .withImage(ICON_ID, BitmapFactory.decodeResource(
                getResources(), R.drawable.mapbox_marker_icon_default))
        // Add the source with empty list of features
        .withSource(new GeoJsonSource(SOURCE_ID,
                FeatureCollection.fromFeatures(symbolLayerFeatureList)))
        // Add the Symbol layer icon to map for future use
        .withLayer(new SymbolLayer(LAYER_ID, SOURCE_ID)
                .withProperties(PropertyFactory.iconImage(ICON_ID), PropertyFactory.iconAllowOverlap(true),
                        PropertyFactory.iconIgnorePlacement(true)));

        // Map is set up and the style has loaded. Now you can add data or make other map adjustments
        mapboxMap.setStyle(style, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // The steps run in this order because the location component and the SymbolManager
                // both need the loaded style, and the markers need the SymbolManager.
                enableLocationComponent(style);

                // Center the map on the user's current location
                mapboxMap.setCameraPosition(setCameraOnCurrentLocation());

                // Set up a SymbolManager instance
                symbolManager = new SymbolManager(mapView, mapboxMap, style);

                // Set non-data-driven properties, such as:
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconIgnorePlacement(true);

                // Listen for markers click
                symbolManager.addClickListener((symbol) -> {
                    // The entity ID is read back from the symbol data that addUserToMap and
                    // addUserAndAvatarToMap attach with withData.
                    String clickedUserEntityID = symbol.getData().getAsString();
                    // Looks the user up in the local database; a null result reaches updatePopup,
                    // which then hides the card.
                    User clickedUser = ChatSDK.db().fetchUserWithEntityID(clickedUserEntityID);
                    showPopupForUser(clickedUser);
                });

                // Draws the users already known to GeoFireManager, then subscribes for later
                // changes.
                addInitialListOfUsersToMap(GeoFireManager.shared().getLocationUsers());

                listenForNearbyUsersUpdates();
            }
        });
    }

    @SuppressWarnings( {"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {
        Context context = getContext();
        // Throws at once when the fragment has no context, since the permission check below needs
        // one.
        Objects.requireNonNull(context);
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(context)) {
            // Get an instance of the component
            locationComponent = mapboxMap.getLocationComponent();

            // Activate with loaded style
            locationComponent.activateLocationComponent(getContext(), loadedMapStyle);

            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);

            // Set the component's camera mode
            locationComponent.setCameraMode(CameraMode.TRACKING);

        } else {
            // Without permission a request is made; the answer comes through
            // onRequestPermissionsResult to onPermissionResult, which calls this method again on
            // success.
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(getActivity());
        }
    }

    /**
     * Draws only users marked online; each one downloads its avatar first, so markers appear as
     * their images arrive.
     */
    public void addInitialListOfUsersToMap(List<LocationUser> locationUsers) {
        for (LocationUser locationUser: locationUsers) {
            if (locationUser.getIsOnline()) {
                addUserAndAvatarToMap(locationUser);
            }
        }
    }

    // This function returns a round cropped bitmap looking like a circular marker
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        // Draws a filled circle into a cleared ARGB bitmap of the same size, then draws the source
        // over it with SRC_IN so only pixels inside the circle keep the image. For a 100 by 100
        // avatar, the circle is centred at 50,50 with radius 50, using integer division.
        int originalBitmapWidth = bitmap.getWidth();
        int originalBitmapHeight = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(originalBitmapWidth / 2, originalBitmapHeight / 2, originalBitmapWidth / 2, paint);

        // SRC_IN keeps the source bitmap only where the circle was drawn, so the circle's grey
        // colour is replaced by the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    private void listenForNearbyUsersUpdates() {
        // Each emission replaces every marker: all symbols are deleted, then the online users in
        // the new list are re-added. Before the style has loaded there are no markers yet, and
        // onStyleLoaded adds the users then.
        disposableMap.add(GeoFireManager.shared().locationUsersEvents().subscribe(locationUsers -> {
            if (symbolManager == null) return;
            symbolManager.deleteAll();
            for (LocationUser locationUser: locationUsers) {
                if (locationUser.getIsOnline()) {
                    String userEntityID = locationUser.user.getEntityID();
                    // Avatars are stored in the style as images keyed by user entity ID, so a user
                    // whose image is already present is redrawn at once without another download.
                    Style currentStyle = mapboxMap.getStyle();

                    if (currentStyle.getImage(userEntityID) != null) {
                        addUserToMap(locationUser);
                    } else {
                        addUserAndAvatarToMap(locationUser);
                    }

                }
            }
        }));
    }

    /**
     * Places a marker using the avatar image already registered under the user's entity ID. The
     * entity ID is stored as the symbol's JSON data so the click listener can read it back, and
     * icon size 0.4 draws the image at 40 percent of its size.
     */
    private void addUserToMap(LocationUser locationUser) {
        if (locationUser == null) return;

        String userEntityID = locationUser.user.getEntityID();
        symbolManager.create(new SymbolOptions()
                .withLatLng(new LatLng(locationUser.location.latitude, locationUser.location.longitude))
                .withIconImage(userEntityID)
                .withData(JsonParser.parseString(userEntityID))
                .withIconSize(0.4f));
    }

    /**
     * Downloads the avatar, crops it round and registers it in the style under the entity ID
     * before placing the marker, so later redraws can use addUserToMap instead.
     */
    private void addUserAndAvatarToMap(LocationUser locationUser) {
        if (locationUser == null) return;

        String userEntityID = locationUser.user.getEntityID();
        String avatarURL = locationUser.user.getAvatarURL();

        // The marker is created in the callback, only after the download finishes; the location is
        // read from the LocationUser passed in.
        dm.add(ImageUtils.bitmapForURL(avatarURL).subscribe(bitmap -> {
            Bitmap croppedBitmap = getCroppedBitmap(bitmap);
            mapboxMap.getStyle().addImage(userEntityID, croppedBitmap);
            JsonElement jsonUserEntityID = JsonParser.parseString(userEntityID);
            symbolManager.create(new SymbolOptions()
                    .withLatLng(new LatLng(locationUser.location.latitude, locationUser.location.longitude))
                    .withIconImage(userEntityID)
                    .withData(jsonUserEntityID)
                    .withIconSize(0.4f));
        }, ChatSDK.events()));
    }

    @Override
    protected void initViews() {}

    @Override
    protected int getLayout() {
        return R.layout.car_fragment_map;
    }

    @Override
    public void reloadData() {

    }

    /**
     * Stores the user first so that updatePopup and the card's buttons act on it.
     */
    private void showPopupForUser(User user) {
        selectedUser = user;

        // If updating the popup was ok (user != null), then
        // Animate in the popup
        if (updatePopup()) {
            // bringToFront lifts the card above the map within its parent, and relayoutViews then
            // applies the new order and visibility.
            cvPopup.setVisibility(View.VISIBLE);
            cvPopup.bringToFront();
            relayoutViews();
        }
    }

    /**
     * Helper function that updates the content of the pop up card
     * @return true when the selected user is not null, false otherwise
     */
    private boolean updatePopup(){
        if(selectedUser == null) {
            hidePopup();
            return false;
        }

        ivAvatar.setImageURI(selectedUser.getAvatarURL());
        tvName.setText(selectedUser.getName());
        // License number and car brand are read from the user's metadata; a missing value clears
        // the field so a previous user's text is not left behind. The plate is shown upper-case,
        // so abc123 becomes ABC123.
        String licenseNumber = selectedUser.metaStringForKey("license-number");
        if (licenseNumber != null) {
            tvLicenseNumber.setText(licenseNumber.toUpperCase());
        } else {
            tvLicenseNumber.setText("");
        }

        String carBrand = selectedUser.metaStringForKey("car-brand");
        if (carBrand != null) {
            tvCarBrand.setText(carBrand);
        } else {
            tvCarBrand.setText("");
        }
        return true;
    }

    // When user interacts with the pop-up card, you need to make sure it will stay on top of the fragment
    // so that the elements in the card can be interacted with
    public void relayoutViews() {
        View view = getView();
        if (view != null) {
            // Re-measures the root view at exactly its current measured size and lays it out at
            // its current bounds, forcing a layout pass without changing its size.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    private void hidePopup() {
        cvPopup.setVisibility(View.GONE);
    }

    @Override
    public void clearData() {
        // Empties the list held by GeoFireManager itself, so any other reader of that shared list
        // sees it empty too.
        GeoFireManager.shared().getLocationUsers().clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Add the menu item
        MenuItem menuItem = menu.add(Menu.NONE, ACTION_REFRESH_NEARBY_USERS, 1, "Refresh");
        // Both items show in the toolbar when there is room and move to the overflow menu
        // otherwise.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(R.drawable.baseline_refresh_24);


        // Add the navigate menu item
        MenuItem navigateItem = menu.add(Menu.NONE, ACTION_START_NAVIGATION, 2, "Start Navigation");
        navigateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        navigateItem.setIcon(R.drawable.baseline_navigation_white_24dp);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ACTION_REFRESH_NEARBY_USERS) {
            // Refresh does nothing unless location sharing is on; otherwise it empties
            // GeoFireManager's list and recentres the camera on the current location.
            if(CarStateManager.shared().isLocationSharingEnabled()) {
                // Remove all users from the location user queue in the GeoFireManager
                GeoFireManager.shared().getLocationUsers().clear();

                // Update the list of nearby users (they will be re-added to the map)
                reloadData();

                // Reset the camera
                mapboxMap.setCameraPosition(setCameraOnCurrentLocation());
            }
        }
        else if (item.getItemId() == android.R.id.home) {
            // Home is consumed here; the other items fall through to the superclass.
            ChatSDK.ui().startProfileActivity(getActivity(), ChatSDK.currentUserID());
            return true;
        }
        else if (item.getItemId() == ACTION_START_NAVIGATION) {
            startActivity(new Intent(getContext(), NavigationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Helper function to center the map on the current location
     * @return the camera position at the current location
     */
    public CameraPosition setCameraOnCurrentLocation() {
        // Centres on LocationHandler's current location at zoom level 10, so a location must be
        // available when this is called.
        Location currentLocation = LocationHandler.shared().getLocation();
        return new CameraPosition.Builder()
                .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())) // Sets the new camera position
                .zoom(10) // Sets the zoom to level 10
                .build();
    }

    @Override
    public void onPause() {
        // Subscriptions are disposed before pausing so that no event updates the markers or the
        // popup while paused; onResume subscribes again.
        disposableMap.dispose();
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The manager exists once enableLocationComponent has asked, and it picks out that request's result.
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
        // Called by PermissionsManager when the user should be told why location access is needed.
        Toast.makeText(getContext(), R.string.user_location_permission_explanation, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // Retries enabling the location component on the map's current style once permission
            // is granted.
            enableLocationComponent(mapboxMap.getStyle());
        } else {
            Toast.makeText(getContext(), R.string.user_location_permission_not_granted, Toast.LENGTH_LONG).show();
        }
    }

}
