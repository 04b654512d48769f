/*
 * Nearby-drivers list that swaps in CarNearbyUsersListAdapter and turns its per-row quick actions
 * into a video call or a new chat thread. onCreateView inflates the layout, connects the recycler
 * view to the adapter, starts the inherited reloadData, loads a banner ad and installs the
 * toolbar. onResume subscribes to the adapter's quick-action stream. One DisposableMap holds that
 * subscription along with the permission and thread-creation subscriptions it starts, and onPause
 * disposes all of them together. The menu adds a refresh item, and the home button opens the
 * current user's profile.
 */
package co.weldania.android.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.CarStateManager;
import co.weldania.android.app.R;
import co.weldania.android.sinch.SinchBaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sinch.android.rtc.calling.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.utils.PermissionRequestHandler;
import sdk.chat.firebase.location.NearbyUsersFragment;
import sdk.chat.ui.icons.Icons;
import sdk.chat.ui.utils.ToastHelper;
import sdk.guru.common.DisposableMap;

public class CarNearbyUsersFragment extends NearbyUsersFragment {
    protected ProgressBar progressBar;

    /**
     * True from a chat tap until thread creation succeeds, fails or is disposed. While it is set,
     * further chat taps are ignored, so repeated taps cannot create several threads.
     */
    private boolean startingChat = false;

    /**
     * Item id for the refresh entry added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private final int ACTION_REFRESH_NEARBY_USERS = 4834;
    private final DisposableMap disposableMap = new DisposableMap();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.car_fragment_nearby_users, null);

        recyclerView = rootView.findViewById(R.id.list_nearby_users);
        progressBar = rootView.findViewById(R.id.chat_sdk_progressbar);
        textView = rootView.findViewById(app.xmpp.adapter.R.id.textView);

        // Replaces the inherited adapter field. onResume casts it back to
        // CarNearbyUsersListAdapter, so it must stay this type.
        adapter = new CarNearbyUsersListAdapter();

        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Runs only after the adapter is attached, so loaded users have a list to fill.
        reloadData();

        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = rootView.findViewById(app.xmpp.adapter.R.id.toolbar);
        FragmentActivity activity = getActivity();
        if (activity instanceof CarFragmentActivity) {
            CarFragmentActivity carActivity = (CarFragmentActivity) activity;
            carActivity.setSupportActionBar(toolbar);

            carActivity.getSupportActionBar().setTitle(R.string.nearby_drivers);
            carActivity.getSupportActionBar().setHomeAsUpIndicator(Icons.get(carActivity, Icons.choose().user, Icons.shared().actionBarIconColor));
            carActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Throws ClassCastException if anything has replaced the adapter with another type.
        CarNearbyUsersListAdapter carAdapter = (CarNearbyUsersListAdapter) adapter;

        // Subscribed on every resume and disposed on pause. Actions are identified by comparing
        // their text with R.string.action_call and R.string.action_chat, which must match the
        // strings the adapter uses.
        disposableMap.add(carAdapter.onQuickActionClickObservable().subscribe(o -> {
            if (o.getAction().equals(getResources().getText(R.string.action_call).toString())) {
                disposableMap.add(PermissionRequestHandler.requestRecordAudio(getActivity()).subscribe(() -> {
                    // The host activity must be a SinchBaseActivity for the cast to succeed. A
                    // null activity means the fragment has been detached, so the call is skipped.
                    SinchBaseActivity activity = (SinchBaseActivity) getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Starts a video call to the tapped user's entity id, then opens the call
                    // screen using the returned call id.
                    Call call = activity.getSinchServiceInterface().callUserVideo(o.getUser().getEntityID());
                    activity.getSinchServiceInterface().startCallActivity(getContext(), call.getCallId());
                }, throwable -> {
                    ToastHelper.show(getActivity(), throwable.getLocalizedMessage());
                }));
            }

            if (o.getAction().equals(getResources().getText(R.string.action_chat).toString())) {
                // This return only ends handling of this one click; the quick-action subscription
                // stays active.
                if (startingChat) {
                    return;
                } else {
                    startingChat = true;

                    // Creates a thread with an empty name between the tapped user and the current
                    // user, and delivers the result on the main thread. doFinally clears
                    // startingChat on success, on error and on dispose, so a pause in the middle
                    // of creation does not leave chat taps blocked.
                    disposableMap.add((ChatSDK.thread().createThread("", o.getUser(), ChatSDK.currentUser()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> startingChat = false)
                            .subscribe((thread) -> {
                                ChatSDK.ui().startChatActivityForID(ChatSDK.shared().context(), thread.getEntityID());
                            }, throwable -> {
                                ToastHelper.show(ChatSDK.shared().context(), throwable.getLocalizedMessage());
                            }));
                }
            }
        }));
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Uses menu order 1 and a literal "Refresh" title, shown as an action when there is room.
        MenuItem item = menu.add(Menu.NONE, ACTION_REFRESH_NEARBY_USERS, 1, "Refresh");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.baseline_refresh_24);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ACTION_REFRESH_NEARBY_USERS) {
            // While location sharing is off, the tap does nothing here and falls through to the
            // superclass.
            if (CarStateManager.shared().isLocationSharingEnabled()) {
                reloadData();
            }
        } else if (item.getItemId() == android.R.id.home) {
            ChatSDK.ui().startProfileActivity(getActivity(), ChatSDK.currentUserID());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also cancels pending permission requests and thread creations, so none of them finishes
        // while the fragment is paused.
        disposableMap.dispose();
    }

    @Override
    protected int getLayout() {
        return R.layout.car_fragment_nearby_users;
    }
}
