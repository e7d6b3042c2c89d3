// Stands in for the Sinch Android SDK's CallDetails (com.sinch.android.rtc.calling, 3.x-5.x): times in seconds since the epoch, duration in seconds.
package com.sinch.android.rtc.calling;

import com.sinch.android.rtc.SinchError;

public interface CallDetails {
    int getDuration();

    CallEndCause getEndCause();

    long getEstablishedTime();

    long getEndedTime();

    SinchError getError();
}
