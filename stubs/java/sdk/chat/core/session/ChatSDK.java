// Stand-in for the chat library's entry point (sdk.chat.core.session), which is not served. Its
// server is the in-memory ChatServer; sign-in is a plain stand-in: initialize signs in a new local
// user.
package sdk.chat.core.session;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.UUID;

import sdk.chat.core.dao.User;

public class ChatSDK {
    private static ChatSDK instance;

    private final Context context;
    private final ChatServer server = new ChatServer(new User(UUID.randomUUID().toString(), null, null));
    private final ChatUI ui = new ChatUI();
    private final ChatEvents events = new ChatEvents();

    private ChatSDK(Context context) {
        this.context = context;
    }

    /**
     * Starts the library with an empty server and a signed-in current user.
     */
    public static void initialize(Context context) {
        Fresco.initialize(context);
        instance = new ChatSDK(context.getApplicationContext());
    }

    public static ChatSDK shared() {
        return instance;
    }

    public Context context() {
        return context;
    }

    public static ChatServer core() {
        return instance.server;
    }

    public static ChatServer contact() {
        return instance.server;
    }

    public static ChatServer thread() {
        return instance.server;
    }

    public static ChatServer search() {
        return instance.server;
    }

    public static ChatServer db() {
        return instance.server;
    }

    public static ChatUI ui() {
        return instance.ui;
    }

    public static ChatEvents events() {
        return instance.events;
    }

    public static User currentUser() {
        return instance.server.currentUser();
    }

    public static String currentUserID() {
        return currentUser().getEntityID();
    }
}
