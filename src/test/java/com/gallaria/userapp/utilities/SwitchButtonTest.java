package com.gallaria.userapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tap toggles the switch; the listener hears each real change once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwitchButtonTest {
  @Test
  public void clickTogglesAndReportsChanges() {
    SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
    List<Boolean> heard = new ArrayList<>();
    button.setOnCheckedChangeListener((view, isChecked) -> heard.add(isChecked));

    button.performClick();
    assertTrue(button.isChecked());
    button.setChecked(true);
    button.performClick();
    assertFalse(button.isChecked());

    assertEquals(List.of(true, false), heard);
  }
}
