// Stand-in for the chat library's SelectContactActivity (sdk.chat.ui.activities), which is not
// served.
package sdk.chat.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.adapters.UsersListAdapter;

/**
 * Lists the signed-in user's contacts in the layout's recyclerView.
 */
public abstract class SelectContactActivity extends AppCompatActivity {
    protected final UsersListAdapter adapter = new UsersListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        adapter.showIn(findViewById(app.xmpp.adapter.R.id.recyclerView));
        adapter.setUsers(ChatSDK.contact().contacts(), true);
    }

    protected abstract int getLayout();
}
