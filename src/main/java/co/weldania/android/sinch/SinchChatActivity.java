package co.weldania.android.sinch;

import sdk.chat.ui.activities.ChatActivity;

/**
 * A chat screen that can place calls through the app's call service.
 */
public abstract class SinchChatActivity extends ChatActivity {
    public SinchService getSinchServiceInterface() {
        return SinchService.shared();
    }
}
