package com.gallaria.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates layouts as their screens do and checks what the binding classes and the code look up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
    private View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    @Test
    public void socketDetailsCarriesBindingTagsAndPinnedIds() {
        View root = inflate(R.layout.activity_booking_socket_details);
        assertEquals("layout/activity_booking_socket_details_0", root.getTag());
        // The binding class finds these views by the literal numbers of the first build.
        assertEquals(0x7f09044f, R.id.topHeader);
        assertEquals(0x7f090541, R.id.viasRecycle);
        assertNotNull(root.findViewById(0x7f09044f).findViewById(R.id.toolbar_title));
        // tvVias (binding_3) has its background tinted in code, so it must have one.
        assertNotNull(((TextView) root.findViewWithTag("binding_3")).getBackground());
    }

    @Test
    public void mainDrawerHasNavigationHeader() {
        View root = inflate(R.layout.activity_main);
        View header = ((NavigationView) root.findViewById(R.id.nav_view)).getHeaderView(0);
        assertNotNull(header.findViewById(R.id.tvlogout));
    }
}
