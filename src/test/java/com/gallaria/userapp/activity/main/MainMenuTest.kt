/*
 * Runs MainActivity on the JVM against TestBackend and checks three things: what it copies from
 * the backend into preferences and the drawer header, which screen each drawer entry starts, and
 * how Back behaves with the drawer open and closed. The first test changes the stored user before
 * the activity is built, so those values can only reach the screen through the activity's own
 * requests. The second test sets the static OPEN_MENU flag before creation. It then moves the main
 * looper's fake clock forward to reach the drawer's close animation and the timed double-Back
 * exit.
 */
package com.gallaria.userapp.activity.main

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.application.ApplicationActivity
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.activity.clientsupport.tickets.TicketsActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.exit.ExitActivity
import com.gallaria.userapp.activity.news.NewsActivity
import com.gallaria.userapp.activity.notification.NotificationListingActivity
import com.gallaria.userapp.activity.ontheway.OnTheWayActivity
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.activity.profile.ProfileActivity
import com.gallaria.userapp.activity.referafriend.ReferAndEarnActivity
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * RobolectricTestRunner supplies Android framework classes on the JVM, so activities can be built,
 * clicked and inspected without a device.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @Before fun setUp() { TestBackend.start() }
    @After fun tearDown() = TestBackend.stop()

    /** Settings and the header come from the stand-in; every drawer item opens its screen. */
    @Test fun menuShowsProfileStoresSettingsAndEachItemOpensItsScreen() {
        // The `!!` fails the test at once if sign-in returned no API key, and that key is how the
        // server store finds the user below.
        val key = TestBackend.signIn(first = "aNN", last = "lee").apiKey!!
        // The picture address is built on the test server's own base URL, and the test later
        // expects it copied into preferences unchanged.
        val photo = TestBackend.server.url() + "uploads/ann.png"
        TestBackend.server.store.user(key)!!.apply { picture = photo; credit = 12 }
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the requests it sends on launch have been issued.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Running the queued main-looper tasks lets the response callbacks finish before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        val c = TestBackend.context()
        // The defaults "" and 0 make a missing preference fail the equality check instead of
        // passing by chance.
        assertEquals("£", PreferenceConnector.readString(c, "currencyofCountry", ""))
        assertEquals(8, PreferenceConnector.readInteger(c, "max_passenger_number", 0))
        assertEquals("3600", PreferenceConnector.readString(c, "book_now_interval", ""))
        assertTrue(PreferenceConnector.readString(c, "settingdata", "")!!.contains("office_phone"))
        // The names were signed in as "aNN" and "lee", so this checks they are capitalised and
        // joined by a space; the view named for the first name holds the whole name.
        assertEquals("Ann Lee", activity.findViewById<TextView>(R.id.nav_layout_txt_first_name)!!.text.toString())
        // The view named for the last name holds a place, not the surname.
        assertEquals("London", activity.findViewById<TextView>(R.id.nav_layout_txt_last_name)!!.text.toString())
        assertEquals(photo, PreferenceConnector.readString(c, "imageUserPath", ""))
        // The credit set on the stored user as the number 12 comes back as the string "12".
        assertEquals("12", PreferenceConnector.readString(c, "client_credit", ""))

        val shadow = shadowOf(activity)
        // Intents started during creation are dropped first, so each nextStartedActivity below
        // pairs with exactly one click.
        shadow.clearNextStartedActivities()
        // Each pair is a drawer view id and the activity its click must start. Each click is
        // checked straight away, so the order of the pairs does not matter.
        for ((id, screen) in listOf(R.id.txtMessages to ChatUserListActivity::class, R.id.txtNotification to NotificationListingActivity::class,
                R.id.txtNews to NewsActivity::class, R.id.txtnavbooking to BookingHistoryActivity::class,
                R.id.txtprofile to ProfileActivity::class, R.id.txtdashboard to DashboardActivity::class,
                R.id.txtpayment to PaymentActivity::class, R.id.txtapplication to ApplicationActivity::class,
                R.id.txt_refer_friend to ReferAndEarnActivity::class, R.id.nav_client_support to TicketsActivity::class,
                R.id.nav_ontheway_text to OnTheWayActivity::class)) {
            activity.findViewById<View>(id)!!.performClick()
            // nextStartedActivity pops the oldest recorded intent. If a click started nothing it
            // is null, and reading its component throws.
            assertEquals(screen.java.name, shadow.nextStartedActivity.component!!.className)
        }
        activity.findViewById<View>(R.id.nav_terms_and_conditions)!!.performClick()
        val terms = shadow.nextStartedActivity
        // Terms is the one entry that opens an ACTION_VIEW intent on a web address rather than an
        // in-app screen.
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://www.ride-company-uk.example/terms/", terms.dataString)
    }

    /** The dashboard's back opens the menu; Back closes it, then exits only when pressed twice within 2 s. */
    @Test fun menuOpenedFromDashboardThenBackTwiceExits() {
        TestBackend.signIn()
        // OPEN_MENU is read when the activity is created, and the later assertion shows that
        // creation also resets it to false.
        PreferenceConnector.OPEN_MENU = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        // While the drawer is open the toolbar shows the main-menu title, and closing it switches
        // the title to R.string.ctlf.
        assertEquals(activity.getString(R.string.main_menu), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        assertFalse(PreferenceConnector.OPEN_MENU)

        val looper = shadowOf(Looper.getMainLooper())
        // With the drawer open, Back only closes it and does not count toward exiting.
        activity.onBackPressed()
        // One second of fake time lets the drawer's close animation run its course.
        looper.idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // the frame that ends the slide (nothing draws under Robolectric)
        // Runs the callbacks posted once the slide ends, such as the one that changes the toolbar
        // title.
        looper.idle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertEquals(activity.getString(R.string.ctlf), activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        val shadow = shadowOf(activity)
        shadow.clearNextStartedActivities()
        // The first Back with the drawer closed starts the 2-second exit window and shows the
        // warning toast.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        // 2100 ms is past the 2 s window, so the next press only starts a new window and no
        // activity is launched.
        looper.idleFor(Duration.ofMillis(2100))
        activity.onBackPressed()
        assertNull(shadow.nextStartedActivity)
        // 1500 ms after the previous press is inside the new window, so this press starts
        // ExitActivity.
        looper.idleFor(Duration.ofMillis(1500))
        activity.onBackPressed()
        assertEquals(ExitActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
