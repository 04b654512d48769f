// Stand-in for Sinch's Call (a calling service, not rebuilt): a call that connects no media; it
// knows whom it is to and stays with its CallClient until hung up.
package com.sinch.android.rtc.calling;

import java.util.Map;
import java.util.UUID;

public class Call {
    private final String callId = UUID.randomUUID().toString();
    private final String remoteUserId;
    private final Map<String, Call> activeCalls;

    Call(String remoteUserId, Map<String, Call> activeCalls) {
        this.remoteUserId = remoteUserId;
        this.activeCalls = activeCalls;
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public void hangup() {
        activeCalls.remove(callId);
    }
}
