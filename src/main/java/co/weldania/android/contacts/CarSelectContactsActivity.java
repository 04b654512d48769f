/*
 * Abstract select-contact screen whose only change is supplying its own layout to the inherited
 * setup.
 */
package co.weldania.android.contacts;

import co.weldania.android.app.R;

import sdk.chat.ui.activities.SelectContactActivity;

public abstract class CarSelectContactsActivity extends SelectContactActivity {
    @Override
    protected int getLayout() {
        return R.layout.car_activity_select_contacts;
    }
}
