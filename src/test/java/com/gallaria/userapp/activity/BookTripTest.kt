package com.gallaria.userapp.activity

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.booking_details.BookingDetailsActivity
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.contact_details.ContactDetailsActivity
import com.gallaria.userapp.activity.everythingok.EverythingokActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.fragment.HomeFragment
import com.gallaria.userapp.fragment.categoryAddress
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.stub.StandInServer
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BookTripTest {
    /**
     * The default zone is kept here so tearDown can restore it, because setUp changes it for the
     * whole JVM.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var server: StandInServer
    private lateinit var apiKey: String

    @Before fun setUp() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // selection reported on layout, with its view, as on a device
        TimeZone.setDefault(TimeZone.getTimeZone("GMT")) // a phone in the UK branch
        // signIn registers the user and writes the session preferences; the api key it returns is
        // used for the direct quote and address calls below.
        server = TestBackend.start(); apiKey = TestBackend.signIn().apiKey!!
        // These statics keep whatever the previous test left in them, so each test starts with no
        // pay flag, no request key and no address category.
        fromToconfirmaPay = ""; HomeFragment.bookingKey = null; categoryAddress = null
        // The countdown goes down while a search runs, so each test starts again from the full
        // 300000 ms (5 × 60 × 1000).
        PreferenceConnector.TIME_FIVE_MINUTE = 300000L
    }

    @After fun tearDown() {
        TestBackend.stop(); TimeZone.setDefault(zone)
        // BOOK_NOW is static, and leaving it true would put the next test's screens into the
        // short-notice flow.
        System.clearProperty("robolectric.useRealSpinnerSelection"); PreferenceConnector.BOOK_NOW = false
    }

    private fun text(a: Activity, id: Int) = a.v<TextView>(id).text.toString()
    /**
     * setup takes the activity through create, start and resume before the looper is idled, so
     * work each screen posts on opening has finished when this returns.
     */
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(c, intent).setup().get().also { idle() }
    /**
     * Each call takes the oldest started intent off Robolectric's queue and gives null when none
     * is left, which is what the refused-voucher test checks.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /** What the map and luggage screens leave for a Saloon, 2 passengers, from Baker Street [seconds] ahead. */
    private fun trip(seconds: Long, bookNow: Boolean) {
        PreferenceConnector.BOOK_NOW = bookNow
        // The pickup time is in epoch seconds and goes into the request as text, while
        // pickupDateTime takes milliseconds; for example, 2 * 86400 puts the pickup two days after
        // now.
        val pickup = System.currentTimeMillis() / 1000 + seconds
        MyApp.pickupDateTime.timeInMillis = pickup * 1000; MyApp.currntDateTime = Calendar.getInstance()
        mapBookingRequest.clear()
        // The map is cleared first so extras_ids and voucher_code keys from an earlier trip do not
        // carry over.
        mapBookingRequest.putAll(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "pick_up_date" to "$pickup",
            "car_type_id" to "1", "passengers_number" to "2", "hand_luggage" to "1", "checkin_luggage" to "1"))
    }

    private fun quoted(voucher: Boolean = false) = TestBackend.api().quoteApi(mapBookingRequest, apiKey).blockingFirst().quote!!
        .let { if (voucher) "£ %.1f".format(it.priceWithVoucherDiscount) else "£ " + it.price }

    /** An extra, a tip and a voucher re-quote the price; contact details and the terms tick; the booking reaches payment. */
    @Test fun plannedTripWithExtraAndVoucherIsBookedAndReachesPayment() {
        // A pickup two days ahead with BOOK_NOW off takes the planned-trip path.
        trip(2 * 86400L, bookNow = false)
        val extras = open(BookingDetailsActivity::class.java)
        extras.v<View>(R.id.seeMore).performClick(); idle()
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must show all of its extras after seeMore.
        val rows = extras.v<RecyclerView>(R.id.recycleExras).let { rv -> (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }
        assertEquals(listOf("Child seat", "Meet and greet", "WiFi Access"), rows.map { it.v<TextView>(R.id.name).text.toString() })
        rows[0].v<CheckBox>(R.id.cbFlight).performClick()
        extras.v<Spinner>(R.id.edtdrivertip).setSelection(2); idle() // £ 10
        // The ticked extra and the tip go into the request as extras_ids[n] entries; the finished
        // booking stores the same three as id-to-count 3→1, 5→1 and 8→2.
        assertEquals(listOf("1", "2", "1"), listOf(3, 8, 5).map { mapBookingRequest["extras_ids[$it]"] })
        // The screen's price equals a fresh quote of the changed request, which shows the screen
        // asked for a new quote after the extra and the tip.
        assertEquals(quoted(), text(extras, R.id.priceTv))

        val apply = extras.v<View>(R.id.applypromobtn)
        // With the code field empty, Apply only shows a toast and sends nothing.
        apply.performClick()
        assertEquals("Enter promo code.", ShadowToast.getTextOfLatestToast())
        extras.v<EditText>(R.id.promo_code_Tv).setText("WELCOME10")
        // A code that has been typed but not applied blocks Continue.
        extras.v<View>(R.id.continue_to_contact_detailsTv).performClick()
        assertEquals("Please apply the voucher before you continue with the booking", ShadowToast.getTextOfLatestToast())
        apply.performClick()
        assertEquals("Applied", text(extras, R.id.tv_response))
        // After Apply the price shown equals the voucher-discounted quote, not the plain one.
        assertEquals(quoted(voucher = true), text(extras, R.id.priceTv))
        extras.v<View>(R.id.continue_to_contact_detailsTv).performClick()

        // ContactDetailsActivity is built from the intent the extras screen started, so it gets
        // that screen's extras.
        val contact = open(ContactDetailsActivity::class.java, next(extras))
        // The name field is filled from the first and last name that signIn stored.
        assertEquals("Ann Lee", text(contact, R.id.fillNameEt))
        contact.v<CheckBox>(R.id.cbFlightDetails).performClick()
        contact.v<EditText>(R.id.flightnumberET).setText("BA117")
        // Ticking flight details and picking 9:05 in the time dialog later gives the booking a
        // landing time of "09:05".
        contact.v<View>(R.id.FlighttimeET).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // llBottom acts as the continue button on this screen.
        contact.v<View>(R.id.llBottom).performClick()

        val review = open(EverythingokActivity::class.java, next(contact))
        // The same editLayout id is hidden on the contact screen but shown on the review screen.
        assertFalse(contact.v<View>(R.id.editLayout).isShown)
        assertTrue(review.v<View>(R.id.editLayout).isShown)
        review.v<View>(R.id.editLayout).performClick()
        // Answering "no" in the edit dialog leaves the review screen open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no)!!.performClick()
        review.v<View>(R.id.confirmAndpayBtn).performClick()
        // Confirming without the terms tick only turns the tick's text red and starts nothing.
        assertEquals(review.getColor(R.color.red), review.v<TextView>(R.id.checkBoxText).currentTextColor)
        review.v<CheckBox>(R.id.checkBox).isChecked = true
        review.v<View>(R.id.confirmAndpayBtn).performClick()
        assertEquals(PaymentDetailsActivity::class.java.name, next(review).component!!.className)
        val booked = server.store.bookings.single()
        assertEquals(booked.key, PreferenceConnector.readString(review, "bookingkey", ""))
        // Each extra appears once in the booking, including the one the tip goes to.
        assertEquals(mapOf(3 to 1, 5 to 1, 8 to 2), booked.trip.extras)
        assertEquals("WELCOME10", booked.trip.voucher!!.code)
        assertEquals(listOf("Ann", "Lee", "BA117", "09:05"), listOf("client_first_name", "client_last_name", "flight_number", "flight_landing_time").map { booked.fields[it] })
    }

    /** Error paths: a voucher the stand-in refuses, which Continue does not carry on; back leaves extras; contact details without last name and phone; an airport pick-up opens the flight fields. */
    @Test fun refusedVoucherAndMissingContactDetails() {
        trip(2 * 86400L, bookNow = false)
        val extras = open(BookingDetailsActivity::class.java)
        extras.v<EditText>(R.id.promo_code_Tv).setText("NOPE")
        extras.v<View>(R.id.applypromobtn).performClick()
        assertEquals("Invalid voucher code.", text(extras, R.id.tv_response))
        extras.v<View>(R.id.continue_to_contact_detailsTv).performClick()
        // A refused voucher stops Continue: no screen starts and promocodeValue stays empty.
        assertEquals(null to "", shadowOf(extras).nextStartedActivity to promocodeValue)
        extras.v<EditText>(R.id.promo_code_Tv).setText("WELCOME10")
        extras.v<View>(R.id.applypromobtn).performClick()
        assertEquals("WELCOME10", mapBookingRequest["voucher_code"])
        // Cancel takes voucher_code out of the request map again.
        extras.v<View>(R.id.cancelpromobtn).performClick()
        assertEquals(null, mapBookingRequest["voucher_code"])
        extras.onBackPressed()
        assertTrue(extras.isFinishing)

        // With the stored last name and phone blank, the contact form has nothing to prefill for
        // them.
        listOf("lastname", "phoneUser").forEach { PreferenceConnector.writeString(TestBackend.context(), it, "") }
        categoryAddress = TestBackend.api().searchAddress(apiKey, "Heathrow").blockingFirst().results!![0].category
        val contact = open(ContactDetailsActivity::class.java)
        assertEquals(View.VISIBLE, contact.v<View>(R.id.llFlight).visibility)
        // Clearing the name field leaves no last name, so validation fails on it first.
        contact.v<EditText>(R.id.fillNameEt).setText("")
        contact.v<EditText>(R.id.phonenumberEt).setText("")
        contact.v<View>(R.id.llBottom).performClick()
        // Both toasts are shown in order, last name then phone; showedToast looks at every toast
        // shown, not only the latest.
        assertTrue(ShadowToast.showedToast("please enter last name"))
        assertEquals("please enter phone number", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(contact).nextStartedActivity)
    }

    /** Book now from the dashboard: a new map screen, then a short-notice trip planned on it. */
    private fun bookNowFromMap(): ActivityController<MainActivity> {
        // BOOK_NOW is set before MainActivity is built, so the map screen opens in book-now mode.
        PreferenceConnector.BOOK_NOW = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        trip(0, bookNow = true)
        return main
    }

    /** Book now: the luggage and booking screens pass on by themselves, the review sends the short-notice trip to the driver search on the map. */
    private fun shortNoticeSearch(): MainActivity {
        val main = bookNowFromMap()
        val luggage = open(PassengeLuggageActivity::class.java)
        // With real spinner selection turned on in setUp, this selection reaches the screen's
        // listener once the looper lays the spinner out.
        luggage.v<Spinner>(R.id.noOfPassengers).setSelection(1); idle()
        luggage.v<RecyclerView>(R.id.recycleView).findViewHolderForAdapterPosition(0)!!.itemView.v<View>(R.id.cvSelectCarType).performClick()
        luggage.v<View>(R.id.continue_to_extrasTv).performClick()
        val details = open(BookingDetailsActivity::class.java, next(luggage))
        // In book-now mode the booking screen's continue button reads confirm_booking.
        assertEquals(details.getString(R.string.confirm_booking), text(details, R.id.continue_to_contact_detailsTv))
        details.v<View>(R.id.continue_to_contact_detailsTv).performClick()
        val contact = open(ContactDetailsActivity::class.java, next(details))
        val review = open(EverythingokActivity::class.java, next(contact))
        // All four screens finish themselves, and fromToconfirmaPay tells MainActivity that the
        // short-notice trip is ready.
        assertTrue(listOf(review, contact, details, luggage).all { it.isFinishing })
        assertEquals("confirmpay", fromToconfirmaPay)
        // Flight details were never ticked on this path, so no landing time goes into the request.
        assertEquals(null, mapBookingRequest["flight_landing_time"])

        // Pausing and resuming MainActivity stands for coming back to it, after which the
        // request-pickup button is shown.
        val home = main.pause().resume().get().also { idle() }
        assertEquals(View.VISIBLE, home.v<View>(R.id.rlrequestpickup).visibility)
        home.v<View>(R.id.rlrequestpickup).performClick()
        assertEquals(server.store.requests.single().key, HomeFragment.bookingKey)
        return home
    }

    /** The stand-in lets a driver accept; polling shows the found panel and "Book now" books it with that driver. */
    @Test fun shortNoticeTripFindsTheDriverAndBooks() {
        val home = shortNoticeSearch()
        server.driverAcceptsRequest(HomeFragment.bookingKey!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The found and not-found ids sit inside panels, so the test checks the visibility of the
        // parent view.
        assertEquals(View.VISIBLE, (home.v<View>(R.id.driverfoundid).parent as View).visibility)
        assertEquals("Adam", text(home, R.id.tvdriverFNameD))
        home.v<View>(R.id.btnbooknowF).performClick()
        assertEquals(PaymentDetailsActivity::class.java.name, next(home).component!!.className)
        assertEquals("Adam", server.store.bookings.single().driver!!.firstname)
    }

    /** No driver within the minute shows the not-found panel; "Send request" passes the request to the drivers. */
    @Test fun noDriverFoundSendsTheRequest() {
        val home = shortNoticeSearch()
        // Sixty-one seconds is just past the one-minute driver search, so the not-found panel
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, (home.v<View>(R.id.drivernotfoundid).parent as View).visibility)
        // The panel shows a longer address than the "221B Baker Street" that trip() put in the
        // request.
        assertEquals("221B Baker Street, London NW1 6XE", text(home, R.id.tvLocationOne))
        home.v<View>(R.id.btnSendRequest).performClick()
        // Send request flags the stored request as sent to drivers, and the dialog's okay button
        // returns to MainActivity.
        assertTrue(server.store.requests.single().sentToDrivers)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_okay)!!.performClick()
        assertEquals(MainActivity::class.java.name, next(home).component!!.className)
    }

    /** A search left for five minutes expires, on the luggage screen or on the map; Reset restarts the booking with the whole five minutes. */
    @Test fun expiredSearchResetGivesTheFiveMinutesBack() {
        bookNowFromMap()
        val luggage = open(PassengeLuggageActivity::class.java)
        // Five minutes on the luggage screen uses up the countdown and brings up the expiry
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok)!!.performClick()
        // The expiry dialog's OK restores the countdown to 300000 ms and restarts MainActivity.
        assertEquals(300000L to MainActivity::class.java.name, PreferenceConnector.TIME_FIVE_MINUTE to next(luggage).component!!.className)

        // The second search runs with the restored five minutes, so its own expiry comes on the
        // map this time.
        val home = shortNoticeSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val expired = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.search_expired), expired.findViewById<TextView>(R.id.msg_txt)!!.text.toString())
        expired.findViewById<View>(R.id.button_ok)!!.performClick()
        // Reset from the map also restores the full 300000 ms.
        assertEquals(300000L, PreferenceConnector.TIME_FIVE_MINUTE)
        assertEquals(MainActivity::class.java.name, next(home).component!!.className)
    }
}
