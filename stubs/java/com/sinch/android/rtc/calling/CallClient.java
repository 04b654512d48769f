// Stand-in for Sinch's CallClient (a calling service and its server, not rebuilt): it places calls
// and keeps them until they are hung up.
package com.sinch.android.rtc.calling;

import java.util.HashMap;
import java.util.Map;

public class CallClient {
    private final Map<String, Call> activeCalls = new HashMap<>();

    public Call callUserVideo(String userId) {
        Call call = new Call(userId, activeCalls);
        activeCalls.put(call.getCallId(), call);
        return call;
    }

    /**
     * The call with this id, or null when it has ended.
     */
    public Call getCall(String callId) {
        return activeCalls.get(callId);
    }
}
