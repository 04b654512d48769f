// Stand-in for the chat library's LocationUser (sdk.chat.firebase.location), which is not served.
package sdk.chat.firebase.location;

import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.UserListItem;

/**
 * A user with a location on the server and whether the user is online.
 */
public class LocationUser implements UserListItem {
    public final User user;
    public final GeoLocation location;
    private final boolean online;

    public LocationUser(User user, double latitude, double longitude, boolean online) {
        this.user = user;
        this.location = new GeoLocation(latitude, longitude);
        this.online = online;
    }

    public boolean getIsOnline() {
        return online;
    }

    @Override
    public String getName() {
        return user.getName();
    }

    @Override
    public String getAvatarURL() {
        return user.getAvatarURL();
    }

    public static class GeoLocation {
        public final double latitude;
        public final double longitude;

        GeoLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
