/*
 * Hosts one fragment per activity instance. The static intent() packs a fragment class name and a
 * title into extras, and onCreate turns that name back into a fragment through the fragment
 * factory and adds it to the content view. With no class-name extra the activity is the home
 * screen: it shows the contacts fragment and adds menu items, each of which starts another
 * instance of this activity for the nearby, map or search fragment. Permission results reach the
 * activity and are handed on to every attached fragment.
 */
package co.weldania.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.weldania.android.contacts.CarContactsFragment;
import co.weldania.android.contacts.CarNearbyUsersFragment;
import co.weldania.android.contacts.CarSearchFragment;
import co.weldania.android.map.CarMapFragment;
import co.weldania.android.sinch.SinchBaseActivity;

/**
 * Shows the fragment named by the "fragment-class-name" extra under the "title" extra. Without
 * them it is the home screen: the contacts, with a menu that opens the other screens.
 */
public class CarFragmentActivity extends SinchBaseActivity {
    /**
     * Parallel to HOME_MENU_TITLES: index i of both arrays describes one home menu item, so the
     * two arrays must keep the same length and order.
     */
    private static final Class<?>[] HOME_MENU_FRAGMENTS = {CarNearbyUsersFragment.class, CarMapFragment.class, CarSearchFragment.class};
    private static final int[] HOME_MENU_TITLES = {R.string.nearby_drivers, R.string.map, R.string.search_contacts};

    /**
     * onCreate reads back both extras: the class name picks the fragment and the title becomes the
     * screen title.
     */
    public static Intent intent(Context context, Class<?> fragmentClass, String title) {
        return new Intent(context, CarFragmentActivity.class)
                .putExtra("fragment-class-name", fragmentClass.getCanonicalName())
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        // The fragment is only added on first creation; after a recreation the fragment manager
        // restores it, and adding another would stack two fragments in the content view.
        if (savedInstanceState == null) {
            // Home always shows the contacts, whatever title extra it carries.
            String className = isHome() ? CarContactsFragment.class.getName() : getIntent().getStringExtra("fragment-class-name");
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    private boolean isHome() {
        return getIntent().getStringExtra("fragment-class-name") == null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isHome()) {
            for (int i = 0; i < HOME_MENU_TITLES.length; i++) {
                // Item ids start at 1, so an id minus one is the array index, and the sort orders
                // run 10, 11, 12. For example, the map is item id 2.
                menu.add(Menu.NONE, i + 1, i + 10, HOME_MENU_TITLES[i]);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reverses the id offset: id 2 gives index 1, which opens CarMapFragment under
        // R.string.map. Ids outside 1 to the array length, such as the home button, fall through
        // to super.
        int index = item.getItemId() - 1;
        if (isHome() && index >= 0 && index < HOME_MENU_TITLES.length) {
            startActivity(intent(this, HOME_MENU_FRAGMENTS[index], getString(HOME_MENU_TITLES[index])));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragments ask for permissions through this activity, so the results go on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each attached fragment sees every result and must check the request code itself.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
