/*
 * Opens CarChatActivity on threads put in the local database and checks the title, the menu items
 * for settings and calls, and the subtitle link. It also checks that the contact picker lists the
 * contacts.
 */
package co.weldania.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.AppTest;
import co.weldania.android.app.R;
import co.weldania.android.contacts.CarSelectContactsActivity;
import co.weldania.android.sinch.CallScreenActivity;
import co.weldania.android.sinch.SinchService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.session.ChatUI;

public class CarChatActivityTest extends AppTest {
    private CarChatActivity openChat(String name, int type, User creator, User... users) {
        // The thread is stored first so that startChatActivityForID can find it by entity id; the
        // intent it starts is then used to build the chat activity.
        Thread thread = ChatSDK.db().add(new Thread(name, type, creator, Arrays.asList(users)));
        ChatSDK.ui().startChatActivityForID(app, thread.getEntityID());
        return open(CarChatActivity.class, nextStarted());
    }

    private RoboMenu menu(CarChatActivity activity) {
        // onCreateOptionsMenu is called directly on a fresh RoboMenu so the test can see which
        // items the activity adds.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void publicThreadIOwnHasTitleAndSettings() {
        User me = ChatSDK.currentUser();
        // Ann created this public thread and the current user is only a member, so the title shows
        // the name with a hash and there is no settings item.
        CarChatActivity theirs = openChat("drivers", ThreadType.Public, user("Ann", null, null, null), me);
        assertEquals("#drivers", theirs.getSupportActionBar().getTitle());
        assertNull(menu(theirs).findItem(R.id.action_chat_sdk_settings));

        // Here the current user is the creator, so the settings item appears and opens the edit
        // screen for the same thread.
        CarChatActivity mine = openChat("mine", ThreadType.Public, me, me);
        assertNotNull(menu(mine).findItem(R.id.action_chat_sdk_settings));
        shadowOf(mine).clickMenuItem(R.id.action_chat_sdk_settings);
        Intent edit = nextStarted();
        assertEquals("edit-thread", edit.getAction());
        assertEquals(mine.getIntent().getStringExtra(ChatUI.ENTITY_ID), edit.getStringExtra(ChatUI.ENTITY_ID));
    }

    @Test
    public void oneToOneThreadOpensDetailsAndCallsTheOtherUser() {
        User ann = user("Ann", null, null, null);
        CarChatActivity activity = openChat("", ThreadType.Private1to1, ChatSDK.currentUser(), ChatSDK.currentUser(), ann);

        // The subtitle sits in the action bar's custom view and opens the thread details when
        // tapped.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.tvSubtitle).performClick();
        assertEquals("thread-details", nextStarted().getAction());

        // Audio recording is granted before the menu is built, since the call item is expected
        // once it is granted.
        grant(Manifest.permission.RECORD_AUDIO);
        assertNotNull(menu(activity).findItem(R.id.action_call));
        shadowOf(activity).clickMenuItem(R.id.action_call);
        Intent call = nextStarted();
        assertEquals(CallScreenActivity.class.getName(), call.getComponent().getClassName());
        // The started intent's call id must resolve in the shared call service to a call whose
        // remote user is Ann.
        assertEquals(ann.getEntityID(), SinchService.shared().getCall(call.getStringExtra(CallScreenActivity.CALL_ID)).getRemoteUserId());
    }

    /**
     * Empty subclass that the test launches in place of CarSelectContactsActivity.
     */
    public static class SelectContacts extends CarSelectContactsActivity {
    }

    @Test
    public void contactSelectionShowsTheContactsInTheCarLayout() {
        ChatSDK.contact().addContact(user("Ann", null, null, null));

        SelectContacts activity = Robolectric.setupActivity(SelectContacts.class);

        // Exactly one contact was added, so the list holds one row.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
