package co.weldania.android.app;

import android.app.Application;

import co.weldania.android.chat.CarChatActivity;
import co.weldania.android.contacts.CarSearchFragment;

import sdk.chat.core.session.ChatSDK;

/**
 * Starts the chat library and registers the app's chat screen and search box with it.
 */
public class CarApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ChatSDK.initialize(this);
        ChatSDK.ui().setChatActivity(CarChatActivity.class);
        ChatSDK.ui().setSearchIntent(CarFragmentActivity.intent(this, CarSearchFragment.class, getString(R.string.search_contacts)));
    }
}
