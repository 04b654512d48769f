/*
 * Chat screen for one thread that replaces the stock action bar and adds a video-call entry to the
 * menu. onCreate builds the action bar: public threads get a formatted title, and other threads
 * get an inflated custom view whose subtitle opens the thread details. The options menu adds a
 * settings item for public threads that the current user created, and a call item for one-to-one
 * threads. Choosing call runs startCall, which asks for audio permission and then places a Sinch
 * video call to the first other member. Subscriptions are held in two DisposableMaps, which are
 * cleared in onPause and onStop.
 */
package co.weldania.android.chat;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import co.weldania.android.app.R;
import co.weldania.android.sinch.SinchChatActivity;

import com.sinch.android.rtc.calling.Call;

import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.utils.PermissionRequestHandler;
import sdk.chat.core.utils.Strings;
import sdk.chat.ui.utils.ToastHelper;
import sdk.guru.common.DisposableMap;

public class CarChatActivity extends SinchChatActivity {
    protected TextView subtitleTextView;
    protected View actionBarView;

    protected DisposableMap disposeMapOnPause = new DisposableMap();
    /**
     * Holds the permission-then-call subscription made by startCall. Disposing it in onStop means
     * a permission result that arrives after the screen stops starts no call.
     */
    protected DisposableMap disposeMapOnStop = new DisposableMap();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
    }

    /**
     * Hides the home and title areas and turns on the custom-view slot, so a view passed to
     * setCustomView takes the title's place. The action bar is not null-checked here, so callers
     * need one to exist.
     */
    protected ActionBar readyActionBarToCustomView() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }

    protected void initActionBar() {
        // Public threads keep the standard title text. Other threads take the custom-view branch,
        // which runs only on Honeycomb or later.
        if (thread.typeIs(ThreadType.Public)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            // Fills the hashtag__ format string with the thread's display name.
            actionBar.setTitle(String.format(getResources().getString(R.string.hashtag__), Strings.nameForThread(thread)));
        } else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = readyActionBarToCustomView();
            actionBarView = getLayoutInflater().inflate(R.layout.chat_sdk_actionbar_chat_activity, null);

            subtitleTextView = actionBarView.findViewById(R.id.tvSubtitle);
            // Tapping the subtitle opens the thread details screen.
            subtitleTextView.setOnClickListener(view -> {
                openThreadDetailsActivity();
            });

            actionBar.setCustomView(actionBarView);
        }
    }

    /**
     * Calls the first member who is not the current user, then stops the loop, so only one call is
     * placed even if several other members exist. If the current user is the only member, nothing
     * happens. A denied permission or other error is shown as a toast.
     */
    public void startCall() {
        for (User user : thread.getUsers()) {
            if (!user.isMe()) {
                disposeMapOnStop.add(PermissionRequestHandler.requestRecordAudio(this).subscribe(() -> {
                    Call call = getSinchServiceInterface().callUserVideo(user.getEntityID());
                    getSinchServiceInterface().startCallActivity(CarChatActivity.this, call.getCallId());
                }, throwable -> {
                    ToastHelper.show(this, throwable.getLocalizedMessage());
                }));
                break;
            }
        }
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a thread or a creator id, no custom items are added at all, so the call item is
        // missing too.
        if (thread == null || thread.getCreatorId() == null) {
            return super.onCreateOptionsMenu(menu);
        }

        // The settings item appears only when both checks pass, for example a public thread whose
        // creator id equals the current user's id.
        if (thread.typeIs(ThreadType.Public) && thread.getCreatorId().equals(ChatSDK.core().currentUser().getId())) {
            MenuItem item = menu.add(Menu.NONE, R.id.action_chat_sdk_settings, 10, getString(R.string.settings));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setIcon(R.drawable.icn_24_settings);
        }

        if (thread.typeIs(ThreadType.Private1to1)) {
            MenuItem item = menu.add(Menu.NONE, R.id.action_call, 10, getString(R.string.action_call));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setIcon(R.drawable.ic_car_call_outline);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both custom items fall through to the superclass, so its return value is what gets reported.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_chat_sdk_settings) {
            if (thread.typeIs(ThreadType.Public)) {
                ChatSDK.ui().startEditThreadActivity(this, thread.getEntityID());
            } else {
                ChatSDK.ui().startEditThreadActivity(this, thread.getEntityID());
            }
        }

        // The call item exists only for one-to-one threads, so startCall finds the single other
        // member.
        if (item.getItemId() == R.id.action_call) {
            startCall();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        disposeMapOnPause.dispose();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposeMapOnStop.dispose();
    }

    /**
     * Supplies the layout the superclass inflates for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.car_activity_chat;
    }
}
