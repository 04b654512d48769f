package co.weldania.android.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentActivityTest {
    @Test
    public void launcherShowsTheContacts() {
        CarFragmentActivity activity = Robolectric.setupActivity(CarFragmentActivity.class);

        assertEquals("Contacts", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_contacts_layout).getVisibility());
    }
}
