// Stands in for the Sinch Android SDK's SinchClientBuilder (com.sinch.android.rtc, 3.x-5.x).
package com.sinch.android.rtc;

import android.content.Context;

public class SinchClientBuilder {
    private Context context;

    SinchClientBuilder() {
    }

    public SinchClientBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Checks only the context, which the new client never receives, and asks for no application
     * key, host or user id.
     */
    public SinchClient build() {
        if (context == null) {
            throw new IllegalStateException("A context is required");
        }
        return new SinchClient();
    }
}
