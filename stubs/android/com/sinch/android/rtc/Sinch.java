// Stands in for the Sinch Android SDK's Sinch entry point (com.sinch.android.rtc, 3.x-5.x).
package com.sinch.android.rtc;

public final class Sinch {
    private Sinch() {
    }

    public static SinchClientBuilder getSinchClientBuilder() {
        return new SinchClientBuilder();
    }
}
