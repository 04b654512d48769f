/*
 * Contacts tab that uses its own layout. It shows an empty-state panel with two shortcut buttons
 * when the user has no contacts, loads a banner ad, and installs its toolbar as the host
 * activity's action bar. onCreateView looks up the views and only then calls initViews and
 * loadData, because initViews uses those views. The search shortcut opens the inherited search
 * flow. The nearby-drivers shortcut opens CarFragmentActivity hosting CarMapFragment, named by its
 * class in an intent extra. The toolbar's home button opens the current user's profile.
 */
package co.weldania.android.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.R;
import co.weldania.android.map.CarMapFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.fragments.ContactsFragment;
import sdk.chat.ui.icons.Icons;

public class CarContactsFragment extends ContactsFragment {
    private View noContactsView;
    private Button btnNearbyDrivers;
    private Button btnSearchContacts;
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so this fragment receives onOptionsItemSelected, including the home-button tap
        // handled below.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_fragment_contacts_upgraded,null);

        noContactsView = view.findViewById(R.id.no_contacts_layout);

        // The inherited recyclerView field is set from this layout before initViews and loadData
        // run below.
        recyclerView = view.findViewById(app.xmpp.adapter.R.id.recyclerView);

        btnNearbyDrivers = view.findViewById(R.id.btnNearbyDrivers);
        btnSearchContacts = view.findViewById(R.id.btnSearchContacts);

        // The buttons and the empty-state view must already be assigned here, because initViews
        // sets listeners on them and changes the panel's visibility.
        initViews();
        loadData(true);

        mAdView = view.findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        Toolbar toolbar = view.findViewById(app.xmpp.adapter.R.id.toolbar);
        FragmentActivity activity = getActivity();
        // The toolbar becomes the action bar only when the host is a CarFragmentActivity. In any
        // other host it stays a plain view with no title or home icon set.
        if (activity instanceof CarFragmentActivity) {
            CarFragmentActivity carActivity = (CarFragmentActivity) activity;
            carActivity.setSupportActionBar(toolbar);

            carActivity.getSupportActionBar().setTitle(sdk.chat.core.R.string.contacts);
            // Replaces the up arrow with a user icon. Tapping it is handled in
            // onOptionsItemSelected, which opens the profile screen.
            carActivity.getSupportActionBar().setHomeAsUpIndicator(Icons.get(carActivity, Icons.choose().user, Icons.shared().actionBarIconColor));
            carActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        return view;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Visibility comes from the contact count at the moment initViews runs.
        updateNoContactsView();

        btnSearchContacts.setOnClickListener(v -> {
            startSearchActivity();
        });

        btnNearbyDrivers.setOnClickListener(v -> {
            // Start map fragment activity
            Intent intent = new Intent(getContext(), CarFragmentActivity.class);
            // CarFragmentActivity reads these two extras: the fragment's canonical class name and
            // the screen title.
            intent.putExtra("fragment-class-name", CarMapFragment.class.getCanonicalName());
            intent.putExtra("title", getContext().getResources().getString(R.string.map));
            ChatSDK.ui().startActivity(getContext(), intent);
        });
    }

    private void updateNoContactsView() {
        // Example: with 0 contacts the empty-state panel is visible; with 3 contacts it is gone.
        int size = ChatSDK.contact().contacts().size();
        if (size > 0) {
            noContactsView.setVisibility(View.GONE);
        } else {
            noContactsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home taps are consumed here and return true, so the superclass never sees them.
        if (id == android.R.id.home) {
            ChatSDK.ui().startProfileActivity(getActivity(), ChatSDK.currentUserID());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the same layout that onCreateView inflates directly.
     */
    @Override
    protected int getLayout() {
        return R.layout.car_fragment_contacts_upgraded;
    }
}
