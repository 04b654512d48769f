// Stand-in for the chat library's screen starter (sdk.chat.core.session), which is not served. The
// app registers its chat screen and search screen; the profile, edit-thread and thread-details
// screens are the plain EntityActivity.
package sdk.chat.core.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sdk.chat.ui.activities.EntityActivity;

public class ChatUI {
    /**
     * The extra that carries the entity id of the user or thread a screen is opened for.
     */
    public static final String ENTITY_ID = "entity-id";

    private Class<? extends Activity> chatActivity;
    private Intent searchIntent;

    public void setChatActivity(Class<? extends Activity> chatActivity) {
        this.chatActivity = chatActivity;
    }

    public void setSearchIntent(Intent searchIntent) {
        this.searchIntent = searchIntent;
    }

    /**
     * A context that is not an activity starts the screen in a new task.
     */
    public void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startChatActivityForID(Context context, String threadEntityID) {
        startActivity(context, new Intent(context, chatActivity).putExtra(ENTITY_ID, threadEntityID));
    }

    public void startSearchActivity(Context context) {
        startActivity(context, new Intent(searchIntent));
    }

    public void startProfileActivity(Context context, String userEntityID) {
        startEntityActivity(context, "profile", userEntityID);
    }

    public void startEditThreadActivity(Context context, String threadEntityID) {
        startEntityActivity(context, "edit-thread", threadEntityID);
    }

    public void startThreadDetailsActivity(Context context, String threadEntityID) {
        startEntityActivity(context, "thread-details", threadEntityID);
    }

    private void startEntityActivity(Context context, String action, String entityID) {
        startActivity(context, new Intent(action).setClass(context, EntityActivity.class).putExtra(ENTITY_ID, entityID));
    }
}
