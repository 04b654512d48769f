// Stand-in for the chat library's User (sdk.chat.core.dao), which is not served: a user on the
// in-memory chat server.
package sdk.chat.core.dao;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import sdk.chat.core.events.EventType;
import sdk.chat.core.events.NetworkEvent;
import sdk.chat.core.interfaces.UserListItem;
import sdk.chat.core.session.ChatSDK;

/**
 * Holds a user in memory; ids count up from 1 in creation order, and isMe holds only for the same
 * object ChatSDK.currentUser returns.
 */
public class User implements UserListItem {
    private static final AtomicLong nextId = new AtomicLong(1);

    private final Long id = nextId.getAndIncrement();
    private final String entityID;
    private final String name;
    private final String avatarURL;
    private final Map<String, String> meta = new HashMap<>();

    public User(String entityID, String name, String avatarURL) {
        this.entityID = entityID;
        this.name = name;
        this.avatarURL = avatarURL;
    }

    public Long getId() {
        return id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatarURL() {
        return avatarURL;
    }

    public String metaStringForKey(String key) {
        return meta.get(key);
    }

    /**
     * Saves the value on the server and emits UserMetaUpdated.
     */
    public void setMetaString(String key, String value) {
        meta.put(key, value);
        ChatSDK.events().source().onNext(new NetworkEvent(EventType.UserMetaUpdated));
    }

    public boolean isMe() {
        return this == ChatSDK.currentUser();
    }
}
