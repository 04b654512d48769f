/*
 * Search results screen started with a "search-query" extra. If the extra is missing or empty, the
 * screen finishes at once. Otherwise it searches users by licence number, name, lower-case name
 * and email, and drops existing contacts and the current user. The remaining users are shown only
 * when the search completes. It also sets the title and loads a banner ad.
 */
package co.weldania.android.contacts;

import androidx.appcompat.app.ActionBar;

import co.weldania.android.app.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.activities.SearchActivity;
import sdk.guru.common.RX;

public class CarSearchActivity extends SearchActivity {
    protected void initViews() {
        super.initViews();
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.search_contacts);
            ab.setElevation(0);
        }
        AdView mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // The progress dialog is shown before the search and dismissed on the first result, on an
        // error, or on completion.
        showProgressDialog(R.string.search_activity_prog_dialog_init_message);

        String query = getIntent().getStringExtra("search-query");
        // A query that CarSearchFragment trimmed down to nothing, such as "   ", ends up here and
        // closes the screen.
        if (query == null || query.isEmpty()) {
            finish();
        } else {
            search(query);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void search(String text) {

        final List<User> users = new ArrayList<>();
        // Takes the contact list once at search start; each result is checked against it.
        final List<User> existingContacts = ChatSDK.contact().contacts();

        // Stop any previous search
        if (searchDisposable != null) {
            // Cancels an earlier search, so its results cannot mix into this one.
            searchDisposable.dispose();
        }

        // Clearing up
        users.clear();

        // Search by license number, name and email
        ChatSDK.search().usersForIndexes(text, new String[]{"license-number", "name", "name-lowercase", "email"})
                .observeOn(RX.main()).subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that a later search call can cancel this one.
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(User user) {
                        // Relies on User equality. A user already in contacts, or the current
                        // user, is never listed.
                        if (!existingContacts.contains(user) && !user.isMe())
                            users.add(user);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showSnackbar(e.getLocalizedMessage());
                        showAddUserButton();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Results appear together only on completion. A search that ends with an
                        // error shows none of them.
                        adapter.setUsers(users, true);

                        // With zero results, a snackbar appears, plus the add-user button when the
                        // query text is not empty.
                        if (users.size() == 0) {
                            showSnackbar(sdk.chat.core.R.string.search_activity_no_user_found_toast, 0);
                            if (!text.isEmpty()) {
                                showAddUserButton();
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }

    protected int getLayout() {
        return R.layout.car_activity_search_updated;
    }
}
