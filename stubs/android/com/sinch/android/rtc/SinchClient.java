// Stands in for the Sinch Android SDK's SinchClient (com.sinch.android.rtc, 3.x-5.x): it reaches no Sinch cloud; its calls are stand-in calls.
package com.sinch.android.rtc;

import com.sinch.android.rtc.calling.CallClient;

public class SinchClient {
    private final CallClient callClient = new CallClient();

    SinchClient() {
    }

    public CallClient getCallClient() {
        return callClient;
    }

    /** Ends every call that is still going. */
    public void terminate() {
        callClient.hangupAll();
    }
}
