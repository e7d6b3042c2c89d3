// Stands in for the Sinch Android SDK's PushPair (com.sinch.android.rtc, 3.x-5.x): a push payload for a callee; the stand-in sends no pushes.
package com.sinch.android.rtc;

public interface PushPair {
}
