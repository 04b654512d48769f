/*
 * Checks that the plain launcher intent gives the contacts home screen and that its menu opens the
 * map.
 */
package co.weldania.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import co.weldania.android.AppTest;
import co.weldania.android.map.CarMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarFragmentActivityTest extends AppTest {
    @Test
    public void launcherShowsTheContacts() {
        // Built with no extras, so the activity takes the home branch.
        CarFragmentActivity activity = Robolectric.setupActivity(CarFragmentActivity.class);

        assertEquals("Contacts", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_contacts_layout).getVisibility());

        // The home screen's menu opens the other screens; its second item is the map.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(CarMapFragment.class.getName(), nextStarted().getStringExtra("fragment-class-name"));
    }
}
