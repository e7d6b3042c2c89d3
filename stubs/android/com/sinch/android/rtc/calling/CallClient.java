// Stands in for the Sinch Android SDK's CallClient (com.sinch.android.rtc.calling, 3.x-5.x): places stand-in phone calls and finds them by id.
package com.sinch.android.rtc.calling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CallClient {
    private final Map<String, StandInCall> calls = new LinkedHashMap<>();

    public CallClient() {
    }

    public Call callPhoneNumber(String phoneNumber) {
        StandInCall call = new StandInCall(phoneNumber);
        calls.put(call.getCallId(), call);
        call.place();
        return call;
    }

    public Call getCall(String callId) {
        return calls.get(callId);
    }

    public void hangupAll() {
        for (StandInCall call : new ArrayList<>(calls.values())) {
            call.hangup();
        }
    }
}
