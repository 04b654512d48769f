// Stand-in for the chat server and the library's handlers that talk to it, which are not served:
// users, threads and the signed-in user's contacts, kept in memory. A run or a test puts data on
// it with add and addContact, and takes it offline with setOffline.
package sdk.chat.core.session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;

public class ChatServer {
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Thread> threads = new HashMap<>();
    private final List<User> contacts = new ArrayList<>();
    private final User currentUser;
    private boolean offline;

    ChatServer(User currentUser) {
        this.currentUser = add(currentUser);
    }

    public User add(User user) {
        users.put(user.getEntityID(), user);
        return user;
    }

    public Thread add(Thread thread) {
        threads.put(thread.getEntityID(), thread);
        return thread;
    }

    public void addContact(User user) {
        contacts.add(add(user));
    }

    /**
     * While offline, requests fail as they would without a connection.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public User currentUser() {
        return currentUser;
    }

    public List<User> contacts() {
        return contacts;
    }

    public User fetchUserWithEntityID(String entityID) {
        return users.get(entityID);
    }

    public Thread fetchThreadWithEntityID(String entityID) {
        return threads.get(entityID);
    }

    /**
     * A thread with these users, created by the current user; one-to-one when there are two.
     */
    public Single<Thread> createThread(String name, User... users) {
        if (offline) {
            return Single.error(unreachable());
        }
        int type = users.length == 2 ? ThreadType.Private1to1 : ThreadType.Private;
        return Single.fromCallable(() -> add(new Thread(name, type, currentUser, Arrays.asList(users))));
    }

    /**
     * Emits once each user whose value under one of the indexes starts with the text, ignoring
     * case. The index "name" is the user's name; the others are metadata keys.
     */
    public Observable<User> usersForIndexes(String text, String... indexes) {
        if (offline) {
            return Observable.error(unreachable());
        }
        String prefix = text.toLowerCase(Locale.ROOT);
        return Observable.fromIterable(new ArrayList<>(users.values())).filter(user -> {
            for (String index : indexes) {
                String value = index.equals("name") ? user.getName() : user.metaStringForKey(index);
                if (value != null && value.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        });
    }

    private IOException unreachable() {
        return new IOException("The chat server can't be reached");
    }
}
