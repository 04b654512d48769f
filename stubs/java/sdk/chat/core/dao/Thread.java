// Stand-in for the chat library's Thread (sdk.chat.core.dao), which is not served: a thread on the
// in-memory chat server.
package sdk.chat.core.dao;

import java.util.List;
import java.util.UUID;

public class Thread {
    private final String entityID = UUID.randomUUID().toString();
    private final String name;
    private final int type;
    private final Long creatorId;
    private final List<User> users;

    /**
     * @param type a sdk.chat.core.interfaces.ThreadType
     */
    public Thread(String name, int type, User creator, List<User> users) {
        this.name = name;
        this.type = type;
        this.creatorId = creator.getId();
        this.users = users;
    }

    public String getEntityID() {
        return entityID;
    }

    public String getName() {
        return name;
    }

    public List<User> getUsers() {
        return users;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    /**
     * True when the thread's type has every bit of the given type, so a one-to-one thread is also
     * Private.
     */
    public boolean typeIs(int type) {
        return (this.type & type) == type;
    }
}
