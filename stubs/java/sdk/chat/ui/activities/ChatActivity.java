// Stand-in for the chat library's ChatActivity (sdk.chat.ui.activities), which is not served: it
// loads the thread but shows no messages.
package sdk.chat.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.session.ChatUI;

/**
 * The chat screen of the thread whose entity id the intent carries.
 */
public abstract class ChatActivity extends AppCompatActivity {
    protected Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thread = ChatSDK.db().fetchThreadWithEntityID(getIntent().getStringExtra(ChatUI.ENTITY_ID));
        setContentView(getLayout());
    }

    protected abstract int getLayout();

    public void openThreadDetailsActivity() {
        ChatSDK.ui().startThreadDetailsActivity(this, thread.getEntityID());
    }
}
