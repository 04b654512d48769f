/*
 * Row adapter for nearby users. Each row shows the user's name, avatar, upper-cased licence number
 * and car brand, read from user metadata. Each bind sends row clicks and long-clicks to the
 * inherited relays and fills the row's text. It also re-subscribes the row to UserMetaUpdated
 * events and gives the call and chat buttons actions labelled with localized strings. Fragments
 * listen through onQuickActionClickObservable and tell the actions apart by their text. Every
 * per-row event subscription is also kept in a DisposableMap, which is disposed when the adapter
 * is detached.
 */
package co.weldania.android.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.app.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import sdk.chat.core.dao.User;
import sdk.chat.core.events.EventType;
import sdk.chat.core.events.NetworkEvent;
import sdk.chat.core.interfaces.UserListItem;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.firebase.location.LocationUser;
import sdk.chat.ui.adapters.UsersListAdapter;
import sdk.guru.common.DisposableMap;

public class CarNearbyUsersListAdapter extends UsersListAdapter {
    private final DisposableMap disposableMap = new DisposableMap();
    /**
     * A PublishSubject passes each tap only to the subscribers present at that moment. A tap made
     * while nobody is subscribed is lost.
     */
    private final PublishSubject<UserQuickAction> onQuickActionClickSubject = PublishSubject.create();

    /**
     * Pairs a user with an action label. The label is the localized text of action_call or
     * action_chat, and consumers compare against that same text.
     */
    class UserQuickAction {
        private User user;
        private String action;

        UserQuickAction(User user, String action) {
            this.user = user;
            this.action = action;
        }

        User getUser() {
            return user;
        }

        String getAction() {
            return action;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_row_nearby_user, null);
        return new CarNearbyUserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        getItemViewType(i);
        UserListItem user = items.get(i);

        viewHolder.itemView.setOnClickListener(view -> {
            onClickRelay.accept(user);
        });

        viewHolder.itemView.setOnLongClickListener(view -> {
            onLongClickRelay.accept(user);
            return true;
        });

        CarNearbyUserViewHolder vh = (CarNearbyUserViewHolder) viewHolder;

        updateMeta(vh, user);

        // Refreshes this row on each UserMetaUpdated event. The row's subscription for the user it
        // showed before is disposed first, and all of them when the adapter is detached.
        if (vh.metaUpdates != null) {
            vh.metaUpdates.dispose();
        }
        vh.metaUpdates = ChatSDK.events().sourceOnMain().filter(NetworkEvent.filterType(EventType.UserMetaUpdated)).subscribe(networkEvent -> {
            updateMeta(vh, user);
        }, ChatSDK.events());
        disposableMap.add(vh.metaUpdates);

        // Here every item must be a LocationUser, or this cast throws. updateMeta, by contrast,
        // checks the type first.
        LocationUser u = (LocationUser) items.get(i);

        // The labels come from ChatSDK's application context, so they match the strings
        // CarNearbyUsersFragment compares against.
        UserQuickAction callAction = new UserQuickAction(u.user, ChatSDK.shared().context().getResources().getText(R.string.action_call).toString());
        UserQuickAction chatAction = new UserQuickAction(u.user, ChatSDK.shared().context().getResources().getText(R.string.action_chat).toString());

        vh.callButton.setOnClickListener(view -> {
            onQuickActionClickSubject.onNext(callAction);
        });

        vh.chatButton.setOnClickListener(view -> {
            onQuickActionClickSubject.onNext(chatAction);
        });
    }

    public Observable<UserQuickAction> onQuickActionClickObservable() {
        return onQuickActionClickSubject;
    }

    class CarNearbyUserViewHolder extends CarUserViewHolder {
        TextView tvCarBrand;
        ImageButton callButton;
        ImageButton chatButton;
        /**
         * The row's current metadata subscription, kept so it can be disposed when the holder is
         * rebound to another user.
         */
        Disposable metaUpdates;

        public CarNearbyUserViewHolder(View view) {
            super(view);
            tvCarBrand = view.findViewById(R.id.tvCarBrand);
            callButton = view.findViewById(R.id.btnCall);
            chatButton = view.findViewById(R.id.btnChat);
        }
    }

    /**
     * Both text fields are cleared before they are filled, so a recycled row never shows the
     * previous user's values. Example: licence metadata "ab12cd" is shown as "AB12CD". A missing
     * key leaves its field blank.
     */
    private void updateMeta(CarNearbyUserViewHolder uh, UserListItem user) {
        if (uh == null || user == null) {
            return;
        }
        uh.tvName.setText(user.getName());
        uh.ivAvatar.setImageURI(user.getAvatarURL());

        uh.tvLicenseNumber.setText("");
        uh.tvCarBrand.setText("");

        if (user instanceof LocationUser) {
            LocationUser u = (LocationUser) user;
            String licenceNumber = u.user.metaStringForKey("license-number");
            String carBrand = u.user.metaStringForKey("car-brand");

            if (licenceNumber != null) {
                uh.tvLicenseNumber.setText(licenceNumber.toUpperCase());
            }

            if (carBrand != null) {
                uh.tvCarBrand.setText(carBrand);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Disposes every row subscription created in onBindViewHolder, so no metadata updates
        // reach rows after detach.
        disposableMap.dispose();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
