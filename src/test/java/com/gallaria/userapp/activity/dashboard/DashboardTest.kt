/*
 * Checks the dashboard against TestBackend in two states: a user with a saved card, a finished
 * ride and a voucher, and a new user with none of them. open() builds the activity and drains the
 * main looper so the server answers that fill the pager, card, last-ride and voucher sections are
 * applied before any assertion. The first test then taps each button in turn and checks the screen
 * it starts, using the shared PreferenceConnector flags BOOK_NOW and OPEN_MENU that some buttons
 * set. Those flags are static and outlive the test, so OPEN_MENU is cleared at its end.
 */
package com.gallaria.userapp.activity.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.activity.referafriend.ReferAndEarnActivity
import com.gallaria.userapp.stub.StandInServer
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var server: StandInServer
    /**
     * The server returned by start is kept so tests can change rides and the store directly.
     */
    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() = TestBackend.stop()

    private fun open(): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Ads, saved card, last completed ride and voucher come from the stand-in; each button opens its screen. */
    @Test fun signedInUserSeesDashboardFedFromStandInAndEachButtonOpensItsScreen() {
        val key = TestBackend.signIn().apiKey!!
        val api = TestBackend.api()
        // The dashboard is later expected to report 4242 as the last four digits of this card.
        api.addCard(hashMapOf("customer_type" to "5", "card_token" to "tok_visa"), key).blockingFirst()
        val ride = api.normalBooking(TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe",
            "car_type_id" to "1", "pick_up_date" to "${System.currentTimeMillis() / 1000 + 3600}")), key).blockingFirst().booking!!.key!!
        server.rideFinished(ride)
        // The credit is written straight into the store before voucherConvert is called with an
        // empty code; the call must answer status 200 and leave a voucher whose code the dashboard
        // shows.
        server.store.user(key)!!.credit = 7
        val voucher = api.voucherConvert("", key).blockingFirst()
        assertEquals(200, voucher.status)

        val activity = open()
        val c = TestBackend.context()
        // Two pages are expected in the ad pager.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
        // The dashboard writes the card state into preferences as the strings "true" or "false",
        // not as booleans.
        assertEquals("true", PreferenceConnector.readString(c, "card_active", ""))
        assertEquals("4242", PreferenceConnector.readString(c, "card_last_four", ""))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lay_add_card)!!.visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tvbookinDetail)!!.text.startsWith("Booking ID $ride - "))
        assertTrue(activity.findViewById<View>(R.id.lay_clickVoucherDetail)!!.isShown)
        assertEquals(server.store.vouchers.last().code, activity.findViewById<TextView>(R.id.tv_voucher_code)!!.text.toString())

        val shadow = shadowOf(activity)
        for ((id, screen) in listOf(R.id.tv_book_for_now to MainActivity::class, R.id.btnBookForLater to MainActivity::class,
                R.id.btnShareRefer to ReferAndEarnActivity::class, R.id.lay_add_card to AddCardInAppActivity::class,
                R.id.lay_clickVoucher to ReferAndEarnActivity::class, R.id.lay_ride_complete to BookingRatingActivity::class,
                R.id.btnBack to MainActivity::class)) {
            // BOOK_NOW is first set to the opposite of what the tap should leave (false before
            // Book now, true before the others), so the checks below prove the tap itself wrote
            // it.
            PreferenceConnector.BOOK_NOW = id != R.id.tv_book_for_now
            activity.findViewById<View>(id)!!.performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own tap's screen.
            val next = shadow.nextStartedActivity
            assertEquals(screen.java.name, next.component!!.className)
            when (id) {
                R.id.tv_book_for_now -> assertTrue(PreferenceConnector.BOOK_NOW)
                R.id.btnBookForLater -> assertTrue(!PreferenceConnector.BOOK_NOW)
                // The last-ride row passes the finished booking's key as "booking_id".
                R.id.lay_ride_complete -> assertEquals(ride, next.getStringExtra("booking_id"))
                R.id.btnBack -> assertTrue(PreferenceConnector.OPEN_MENU)
            }
        }
        // OPEN_MENU is static, so it is cleared here to keep the Back tap from affecting later
        // tests.
        PreferenceConnector.OPEN_MENU = false
    }

    /** Error path: without a saved card the add-card prompt shows and Book now warns, then opens Payment; Book later needs no card. */
    @Test fun bookNowWithoutCardWarnsAndOpensPayment() {
        // Signed in, but no card is added and no ride booked, so the dashboard shows its empty
        // states.
        TestBackend.signIn()
        val activity = open()
        assertEquals("false", PreferenceConnector.readString(TestBackend.context(), "card_active", ""))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lay_add_card)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lay_ride_complete)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lay_clickVoucher)!!.visibility)

        activity.findViewById<View>(R.id.tv_book_for_now)!!.performClick()
        val warning = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.for_short_n), warning.findViewById<TextView>(R.id.tv_msg_txt)!!.text.toString())
        // Until the warning is confirmed, no screen has been started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        warning.findViewById<View>(R.id.button_ok)!!.performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Confirming also sets DASHBOARD before PaymentActivity opens.
        assertTrue(PreferenceConnector.DASHBOARD)
        // Book later opens MainActivity even with no card saved.
        activity.findViewById<View>(R.id.btnBookForLater)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
