package com.gallaria.userapp.activity.pinlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Location;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lookup's result reaches the listener on the main thread; with no match getAddress is not called. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeoLocationTest {
  private final List<Object> calls = new ArrayList<>();
  private final GeoLocation.AddressList listener = new GeoLocation.AddressList() {
    @Override public void getAddress(Address address) {
      calls.add(address);
    }

    @Override public void getAddressList(List<Address> addresses) {
      assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
      calls.add(addresses);
    }
  };

  @Test
  public void noMatchGivesOnlyTheEmptyList() throws InterruptedException {
    new GeoLocation(RuntimeEnvironment.getApplication(), listener).lookUpAddress(new Location(""));
    for (int i = 0; i < 250 && calls.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, calls.size());
    assertEquals(Collections.emptyList(), calls.get(0));
  }
}
