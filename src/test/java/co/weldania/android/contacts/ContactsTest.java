/*
 * Tests the contacts home screen, the search box fragment and the search results activity. Search
 * runs through CarSearchActivity, opened with a "search-query" extra and idled so its result is
 * delivered. Each case sets up users, contacts, the current user's plate or an offline database
 * before opening the screen.
 */
package co.weldania.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.AppTest;
import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.R;
import co.weldania.android.map.CarMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.session.ChatUI;

public class ContactsTest extends AppTest {
    private CarFragmentActivity home() {
        // No extras, so this is the home screen with the contacts fragment.
        return Robolectric.setupActivity(CarFragmentActivity.class);
    }

    @Test
    public void placeholderButtonsOpenTheSearchBoxAndTheMap() {
        CarFragmentActivity activity = home();

        // With no contacts the placeholder buttons are shown and each starts CarFragmentActivity
        // for another fragment.
        activity.findViewById(R.id.btnSearchContacts).performClick();
        assertEquals(CarSearchFragment.class.getName(), nextStarted().getStringExtra("fragment-class-name"));

        activity.findViewById(R.id.btnNearbyDrivers).performClick();
        Intent map = nextStarted();
        assertEquals(CarMapFragment.class.getName(), map.getStringExtra("fragment-class-name"));
        // The title is the map menu string, read back from the intent.
        assertEquals("Map", map.getStringExtra("title"));
    }

    @Test
    public void listsTheContactsAndHomeOpensMyProfile() {
        // One contact is enough to hide the placeholder and give the list one row.
        ChatSDK.contact().addContact(user("Ann", "ab12cd", "Volvo", null));
        CarFragmentActivity activity = home();

        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_contacts_layout).getVisibility());

        // The home button opens the current user's profile.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent profile = nextStarted();
        assertEquals("profile", profile.getAction());
        assertEquals(ChatSDK.currentUserID(), profile.getStringExtra(ChatUI.ENTITY_ID));
    }

    @Test
    public void searchBoxSendsTheTrimmedQuery() {
        CarFragmentActivity activity = show(CarSearchFragment.class);
        EditText field = activity.findViewById(R.id.etSearchField);

        // With the field empty, the search button starts nothing.
        activity.findViewById(R.id.btnSearchButton).performClick();
        assertNull(nextStarted());

        // The query "  ab12  " is sent as "ab12", with only spaces removed, and the field is
        // cleared afterwards.
        field.setText("  ab12  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = nextStarted();
        assertEquals(CarSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("ab12", search.getStringExtra("search-query"));
        assertEquals("", field.getText().toString());
    }

    private CarSearchActivity search(String query) {
        CarSearchActivity activity = open(CarSearchActivity.class, new Intent(app, CarSearchActivity.class).putExtra("search-query", query));
        // Idling lets the search result reach the activity before the test reads it.
        idle();
        return activity;
    }

    @Test
    public void searchListsMatchingUsersWhoAreNotContactsOrMe() {
        // Query "aB12" matches plates regardless of case. Ann (AB12CD) matches and Abe (zz99) does
        // not. Bob (ab12xy) matches but is already a contact, and the current user (ab12me)
        // matches but is left out. That leaves one row.
        user("Ann", "AB12CD", "Volvo", null);
        user("Abe", "zz99", "Fiat", null);
        ChatSDK.contact().addContact(user("Bob", "ab12xy", "Audi", null));
        ChatSDK.currentUser().setMetaString("license-number", "ab12me");

        CarSearchActivity activity = search("aB12");

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The add-user button stays hidden while there are results.
        assertEquals(View.GONE, activity.findViewById(R.id.btnAddUser).getVisibility());
    }

    @Test
    public void searchThatFindsNobodyOffersToAddAUser() {
        CarSearchActivity activity = search("nobody");

        // An empty result shows a toast and the add-user button.
        assertEquals("No user found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAddUser).getVisibility());
    }

    @Test
    public void searchErrorShowsItsMessage() {
        // An offline database makes the search fail, and the failure's message is shown as a
        // toast.
        ChatSDK.db().setOffline(true);

        search("ab12");

        assertEquals("The chat server can't be reached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchWithoutAQueryCloses() {
        // An empty query makes the search activity finish at once.
        assertTrue(search("").isFinishing());
    }
}
