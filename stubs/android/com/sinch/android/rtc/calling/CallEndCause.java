// Stands in for the Sinch Android SDK's CallEndCause (com.sinch.android.rtc.calling, 3.x-5.x).
package com.sinch.android.rtc.calling;

public enum CallEndCause {
    NONE,
    DENIED,
    NO_ANSWER,
    FAILURE,
    HUNG_UP,
    CANCELED,
    TIMEOUT
}
