// Stands in for the Sinch Android SDK's CallState (com.sinch.android.rtc.calling, 3.x-5.x).
package com.sinch.android.rtc.calling;

public enum CallState {
    INITIATING,
    PROGRESSING,
    ESTABLISHED,
    ENDED
}
