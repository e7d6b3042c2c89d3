package com.gallaria.userapp.activity.pinlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns a position into a street address with the platform Geocoder. The lookup runs on a
 * background thread; the listener is called on the main thread.
 */
public class GeoLocation {

    /**
     * Java interface so that implementers may declare the address parameter nullable or not.
     */
    public interface AddressList {
        /** The best match; only called when there is one. */
        void getAddress(Address address);

        /** Every match; null when the lookup failed. */
        void getAddressList(List<Address> addresses);
    }

    private final Context context;
    private final AddressList listener;

    public GeoLocation(Context context, AddressList listener) {
        this.context = context;
        this.listener = listener;
    }

    public void lookUpAddress(final Location location) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    Log.d("GeoLocation", "lookup failed: " + e);
                }
                final List<Address> addresses = found;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (addresses != null && !addresses.isEmpty()) {
                            listener.getAddress(addresses.get(0));
                        }
                        listener.getAddressList(addresses);
                    }
                });
            }
        }).start();
    }
}
