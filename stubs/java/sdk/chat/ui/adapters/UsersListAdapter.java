// Stand-in for the chat library's UsersListAdapter (sdk.chat.ui.adapters), which is not served.
package sdk.chat.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sdk.chat.core.interfaces.UserListItem;

/**
 * Rows of users by name; subclasses publish row taps on the relays.
 */
public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<UserListItem> items = new ArrayList<>();
    protected final PublishRelay<UserListItem> onClickRelay = PublishRelay.create();
    protected final PublishRelay<UserListItem> onLongClickRelay = PublishRelay.create();

    public void showIn(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    /**
     * Replaces the rows with the users, sorted by name when asked.
     */
    public void setUsers(List<? extends UserListItem> users, boolean sort) {
        items = new ArrayList<>(users);
        if (sort) {
            items.sort(Comparator.comparing(UserListItem::getName, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
