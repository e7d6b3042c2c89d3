// Stands in for the Sinch Android SDK's Call (com.sinch.android.rtc.calling, 3.x-5.x).
package com.sinch.android.rtc.calling;

public interface Call {
    String getCallId();

    CallDetails getDetails();

    CallState getState();

    void addCallListener(CallListener listener);

    void hangup();
}
