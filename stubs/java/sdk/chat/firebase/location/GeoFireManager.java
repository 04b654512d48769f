// Stand-in for the chat library's location server and its GeoFireManager
// (sdk.chat.firebase.location), which are not served: it keeps each user's location and online
// flag in memory, and a run or a test sets them with setUserLocation.
package sdk.chat.firebase.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.session.ChatServer;

public class GeoFireManager {
    /**
     * How far from the device, in metres, a user counts as nearby.
     */
    public static final float RADIUS = 50_000;

    private static GeoFireManager instance;

    private final ChatServer server = ChatSDK.db();
    private final Map<User, LocationUser> userLocations = new LinkedHashMap<>();
    private final List<LocationUser> locationUsers = new ArrayList<>();
    private final PublishSubject<List<LocationUser>> locationUsersEvents = PublishSubject.create();

    /**
     * One manager for each server, so a new sign-in starts with no locations.
     */
    public static GeoFireManager shared() {
        if (instance == null || instance.server != ChatSDK.db()) {
            instance = new GeoFireManager();
        }
        return instance;
    }

    /**
     * Saves the user's location and online flag, then updates the nearby users.
     */
    public void setUserLocation(User user, double latitude, double longitude, boolean online) {
        userLocations.put(user, new LocationUser(user, latitude, longitude, online));
        Location here = LocationHandler.shared().getLocation();
        locationUsers.clear();
        float[] distance = new float[1];
        for (LocationUser locationUser : userLocations.values()) {
            if (here == null || !locationUser.getIsOnline() || locationUser.user.isMe()) {
                continue;
            }
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    locationUser.location.latitude, locationUser.location.longitude, distance);
            if (distance[0] <= RADIUS) {
                locationUsers.add(locationUser);
            }
        }
        locationUsersEvents.onNext(locationUsers);
    }

    /**
     * The other users online within RADIUS of the device, as of the last change.
     */
    public List<LocationUser> getLocationUsers() {
        return locationUsers;
    }

    public Observable<List<LocationUser>> locationUsersEvents() {
        return locationUsersEvents;
    }
}
