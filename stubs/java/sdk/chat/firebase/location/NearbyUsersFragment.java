// Stand-in for the chat library's NearbyUsersFragment (sdk.chat.firebase.location), which is not
// served.
package sdk.chat.firebase.location;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sdk.chat.ui.adapters.UsersListAdapter;
import sdk.chat.ui.fragments.BaseFragment;

/**
 * Lists the nearby users; the subclass sets up recyclerView, textView and adapter.
 */
public abstract class NearbyUsersFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected TextView textView;
    protected UsersListAdapter adapter;

    /**
     * Fills the adapter with the nearby users; textView shows when there are none.
     */
    @Override
    public void reloadData() {
        List<LocationUser> users = GeoFireManager.shared().getLocationUsers();
        adapter.setUsers(users, true);
        textView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
