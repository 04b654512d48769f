/*
 * Shows CarNearbyUsersFragment with location granted, the device at 52.52, 13.40 and three users
 * placed through GeoFireManager. Two of them are within a few kilometres and one is far away. Each
 * test starts from that list and exercises a row's text, its chat and call buttons, or the refresh
 * menu item. Row views are read through the RecyclerView's view holders, so only rows already laid
 * out can be checked.
 */
package co.weldania.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.weldania.android.AppTest;
import co.weldania.android.app.CarFragmentActivity;
import co.weldania.android.app.R;
import co.weldania.android.chat.CarChatActivity;
import co.weldania.android.sinch.CallScreenActivity;
import co.weldania.android.sinch.SinchService;

import org.junit.Before;
import org.junit.Test;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.session.ChatUI;
import sdk.chat.firebase.location.GeoFireManager;

public class NearbyUsersTest extends AppTest {
    private User ann;
    private CarFragmentActivity activity;
    private RecyclerView list;

    @Before
    public void showNearbyUsers() {
        // The location permission is granted before the fragment is shown, so it can load nearby
        // users.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setDeviceLocation(52.52, 13.40);
        ann = user("Ann", "ab12cd", "Volvo", null);
        GeoFireManager.shared().setUserLocation(ann, 52.53, 13.41, true);
        // Bea has no plate or brand, so her row shows empty strings for both.
        GeoFireManager.shared().setUserLocation(user("Bea", null, null, null), 52.50, 13.38, true);
        // This user is far from the device position and is expected to be left out of the list.
        GeoFireManager.shared().setUserLocation(user("Far", null, null, null), 48.14, 11.58, true);
        activity = show(CarNearbyUsersFragment.class);
        // Idling delivers the nearby query's results before the list is read.
        idle();
        list = activity.findViewById(R.id.list_nearby_users);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheUsersNearTheDevice() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", text(row(0), R.id.tvName));
        // The stored plate "ab12cd" is shown upper-cased.
        assertEquals("AB12CD", text(row(0), R.id.tvLicensePlateValue));
        assertEquals("Volvo", text(row(0), R.id.tvCarBrand));
        assertEquals("Bea", text(row(1), R.id.tvName));
        assertEquals("", text(row(1), R.id.tvLicensePlateValue));
        assertEquals("", text(row(1), R.id.tvCarBrand));
    }

    @Test
    public void chatOpensAOneToOneThreadWithTheUser() {
        // Ann's chat button opens a one-to-one thread that holds both her and the current user.
        row(0).findViewById(R.id.btnChat).performClick();

        Intent chat = nextStarted();
        assertEquals(CarChatActivity.class.getName(), chat.getComponent().getClassName());
        Thread thread = ChatSDK.db().fetchThreadWithEntityID(chat.getStringExtra(ChatUI.ENTITY_ID));
        assertTrue(thread.typeIs(ThreadType.Private1to1));
        assertTrue(thread.getUsers().contains(ann) && thread.getUsers().contains(ChatSDK.currentUser()));
    }

    @Test
    public void callNeedsRecordAudioThenHangUpEndsIt() {
        row(0).findViewById(R.id.btnCall).performClick();
        // Without audio permission, the tap only asks for it.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is itself recorded as a started activity and is taken off the
        // queue here, so the null check below shows that no call screen was started.
        nextStarted(); // the permission request
        assertNull(nextStarted());

        grant(Manifest.permission.RECORD_AUDIO);
        // The screen is paused and resumed after the grant and before the second tap.
        shown.pause().resume();
        row(0).findViewById(R.id.btnCall).performClick();
        Intent intent = nextStarted();
        // A single tap must start exactly one call screen.
        assertNull("one call for one tap", nextStarted());
        String callId = intent.getStringExtra(CallScreenActivity.CALL_ID);
        assertEquals(ann.getEntityID(), SinchService.shared().getCall(callId).getRemoteUserId());

        CallScreenActivity call = open(CallScreenActivity.class, intent);
        assertEquals("Ann", ((TextView) call.findViewById(R.id.tvName)).getText().toString());
        call.findViewById(R.id.btnHangUp).performClick();
        // After hang-up the shared call service no longer finds the call, and the screen finishes.
        assertNull(SinchService.shared().getCall(callId));
        assertTrue(call.isFinishing());
    }

    @Test
    public void refreshReloadsOnlyWhileLocationSharingIsOn() {
        // Cid is placed after the list loaded, so only a reload can show him.
        GeoFireManager.shared().setUserLocation(user("Cid", null, null, null), 52.51, 13.39, true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Menu item 4834 is the refresh. With location denied it does nothing, and the list keeps
        // its two rows.
        shadowOf(activity).clickMenuItem(4834);
        assertEquals(2, list.getAdapter().getItemCount());

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(activity).clickMenuItem(4834);
        // With location granted again, the refresh reloads and Cid makes three rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
