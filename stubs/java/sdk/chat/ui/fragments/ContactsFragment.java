// Stand-in for the chat library's ContactsFragment (sdk.chat.ui.fragments), which is not served.
package sdk.chat.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.adapters.UsersListAdapter;

/**
 * Lists the signed-in user's contacts in recyclerView, which the subclass finds first.
 */
public abstract class ContactsFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected UsersListAdapter adapter;

    @Override
    public void initViews() {
        adapter = new UsersListAdapter();
        adapter.showIn(recyclerView);
    }

    public void loadData(boolean force) {
        adapter.setUsers(ChatSDK.contact().contacts(), true);
    }

    public void startSearchActivity() {
        ChatSDK.ui().startSearchActivity(getContext());
    }
}
