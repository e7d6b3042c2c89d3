// Stands in for the Sinch Android SDK's SinchError (com.sinch.android.rtc, 3.x-5.x): why a call failed.
package com.sinch.android.rtc;

public interface SinchError {
    String getMessage();
}
