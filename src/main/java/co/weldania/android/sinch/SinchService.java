/*
 * Wraps a single call client behind a shared instance.
 */
package co.weldania.android.sinch;

import android.content.Context;
import android.content.Intent;

import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;

import sdk.chat.core.session.ChatSDK;

/**
 * The app's call service: places video calls through the Sinch client and opens the call screen.
 */
public class SinchService {
    private static final SinchService instance = new SinchService();

    /**
     * Every caller shares this client, so an id returned from a call placed here can later be
     * looked up by CallScreenActivity through getCall.
     */
    private final CallClient callClient = new CallClient();

    public static SinchService shared() {
        return instance;
    }

    public Call callUserVideo(String userId) {
        return callClient.callUserVideo(userId);
    }

    public Call getCall(String callId) {
        return callClient.getCall(callId);
    }

    /**
     * The call id rides in the CALL_ID extra, which CallScreenActivity reads to find the call.
     */
    public void startCallActivity(Context context, String callId) {
        ChatSDK.ui().startActivity(context, new Intent(context, CallScreenActivity.class).putExtra(CallScreenActivity.CALL_ID, callId));
    }
}
