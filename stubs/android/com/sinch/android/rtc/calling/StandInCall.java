// The phone call of the Sinch stand-in: no phone network is reached, so a test plays the callee with answer() or decline().
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.SinchError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StandInCall implements Call, CallDetails {
    /** Delay before the network reports that the callee's phone is ringing. */
    public static final long PROGRESS_DELAY_MS = 500;
    /** An unanswered call ends with NO_ANSWER after this long. */
    public static final long RING_TIMEOUT_MS = 30_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CallListener> listeners = new ArrayList<>();
    private final String callId = UUID.randomUUID().toString();
    private final String phoneNumber;
    private CallState state = CallState.INITIATING;
    private CallEndCause endCause = CallEndCause.NONE;
    private SinchError error;
    private long establishedTime;
    private long endedTime;

    StandInCall(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** A number that is not a phone number fails; any other rings until answered, declined or timed out. */
    void place() {
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s()-]", "");
        if (!digits.matches("\\+?\\d{5,15}")) {
            final String message = "Invalid phone number: '" + phoneNumber + "'";
            error = () -> message;
            handler.post(() -> end(CallEndCause.FAILURE));
            return;
        }
        handler.postDelayed(() -> {
            if (state == CallState.INITIATING) {
                state = CallState.PROGRESSING;
                for (CallListener listener : new ArrayList<>(listeners)) {
                    listener.onCallProgressing(this);
                }
            }
        }, PROGRESS_DELAY_MS);
        handler.postDelayed(() -> end(CallEndCause.NO_ANSWER), RING_TIMEOUT_MS);
    }

    /** The callee picks up. */
    public void answer() {
        if (state == CallState.INITIATING || state == CallState.PROGRESSING) {
            handler.removeCallbacksAndMessages(null);
            state = CallState.ESTABLISHED;
            establishedTime = now();
            for (CallListener listener : new ArrayList<>(listeners)) {
                listener.onCallEstablished(this);
            }
        }
    }

    /** The callee rejects the call. */
    public void decline() {
        if (state != CallState.ESTABLISHED) {
            end(CallEndCause.DENIED);
        }
    }

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public CallDetails getDetails() {
        return this;
    }

    @Override
    public CallState getState() {
        return state;
    }

    @Override
    public void addCallListener(CallListener listener) {
        listeners.add(listener);
    }

    /** Ends the call from this side; listeners hear onCallEnded afterwards, on the main thread. */
    @Override
    public void hangup() {
        if (state != CallState.ENDED) {
            markEnded(state == CallState.ESTABLISHED ? CallEndCause.HUNG_UP : CallEndCause.CANCELED);
            handler.post(this::notifyEnded);
        }
    }

    @Override
    public int getDuration() {
        if (establishedTime == 0) {
            return 0;
        }
        return (int) ((state == CallState.ENDED ? endedTime : now()) - establishedTime);
    }

    @Override
    public CallEndCause getEndCause() {
        return endCause;
    }

    @Override
    public long getEstablishedTime() {
        return establishedTime;
    }

    @Override
    public long getEndedTime() {
        return endedTime;
    }

    @Override
    public SinchError getError() {
        return error;
    }

    private void end(CallEndCause cause) {
        if (state != CallState.ENDED) {
            markEnded(cause);
            notifyEnded();
        }
    }

    private void markEnded(CallEndCause cause) {
        handler.removeCallbacksAndMessages(null);
        state = CallState.ENDED;
        endedTime = now();
        endCause = cause;
    }

    private void notifyEnded() {
        for (CallListener listener : new ArrayList<>(listeners)) {
            listener.onCallEnded(this);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
