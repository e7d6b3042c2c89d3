/*
 * Drives the booking history, booking detail, ride detail and rating screens under Robolectric,
 * then reads the TestBackend store to see what each tap changed. Each test books rides through the
 * app's own API with book(), moves them on with server calls such as driverOnTheWay,
 * passengerOnBoard and rideFinished, and builds a screen from a "booking_id" extra with open().
 * Server answers arrive on the main looper, so every tap that reaches the server is followed by
 * idle() before dialogs, toasts or the store are read. setUp must run first, and tearDown clears
 * the shared transectionType before stopping the backend.
 */
package com.gallaria.userapp.activity.bookinghistory

import com.gallaria.userapp.idle
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.SearchAddressActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsActivity
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingActivity
import com.gallaria.userapp.activity.bookinghistory.rating.transectionType
import com.gallaria.userapp.activity.clientsupport.newticket.ClientSupportActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.adapter.ShowAllBookingAdapter
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class BookingHistoryTest {
    /**
     * Key of the user signed in by setUp; book, saveCard and the direct API calls all pass it, so
     * it must be set before any of them runs.
     */
    private lateinit var apiKey: String
    /**
     * A getter rather than a stored value, so each access reaches the store of the server started
     * for the current test.
     */
    private val store get() = TestBackend.server.store

    /** Signed in, with the settings MainActivity stores (currency, book-now interval). */
    @Before fun setUp() {
        TestBackend.start()
        apiKey = TestBackend.signIn().apiKey!!
        val c = TestBackend.context()
        // "£" is the prefix the price assertions expect, e.g. a price of 25 is shown as "£ 25.0"
        // on the details screen.
        PreferenceConnector.writeString(c, "currencyofCountry", "£")
        // Value in seconds; the cancel test's two lead times, 1800 and 7200, fall on either side
        // of this 3600.
        PreferenceConnector.writeString(c, "book_now_interval", "3600")
    }
    /**
     * transectionType is a top-level var in the rating package that outlives any activity;
     * resetting it keeps a value set in one test from carrying into the next.
     */
    @After fun tearDown() { transectionType = 0; TestBackend.stop() }

    private fun Activity.view(id: Int) = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!
    /**
     * first throws NoSuchElementException when no booking has this key, so a wrong key fails the
     * test at once.
     */
    private fun booking(key: String) = store.bookings.first { it.key == key }

    /** A booking as the booking screens send it (tip spinner at 0, or no extra at all), picked up [lead] seconds from now. */
    private fun book(lead: Long = 7200, extras: Boolean = true): String {
        // pick_up_date is in Unix seconds: current millis divided by 1000, plus lead, so lead =
        // 1800 gives a pickup half an hour from now.
        val form = TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "car_type_id" to "1",
            "passengers_number" to "2", "pick_up_date" to "${System.currentTimeMillis() / 1000 + lead}"))
        // extras = false leaves the extras key out entirely, rather than sending it with "0".
        if (extras) form["extras_ids[8]"] = "0"
        // The !! chain fails the test here if the server answers without a booking or without a
        // key.
        return TestBackend.api().normalBooking(form, apiKey).blockingFirst().booking!!.key!!
    }

    /** A saved Braintree card, as the card screen stores it and the dashboard notes it. */
    private fun saveCard() {
        // Both the server-side card and the local is_card_added flag are set, so screens that
        // check either one see a saved card.
        TestBackend.api().addCard(hashMapOf("customer_type" to "1", "token_nonce" to "fake-valid-nonce"), apiKey).blockingFirst()
        PreferenceConnector.writeBoolean(TestBackend.context(), "is_card_added", true)
    }

    private fun <T : Activity> open(type: Class<T>, key: String, event: Int? = null): T {
        val intent = Intent(TestBackend.context(), type).putExtra("booking_id", key)
        // The event extra is added only when given; the history details screen is opened without
        // it.
        event?.let { intent.putExtra("event", it) }
        // setup() runs create, start and resume; idle() then drains the looper so server answers
        // are bound to views before the caller reads them.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps the status area of the history row of [key]; returns the screen it opens. */
    private fun tapRow(history: Activity, key: String): Intent {
        val list = history.findViewById<RecyclerView>(R.id.rclbookingList)!!
        // Measuring and laying out at a fixed 1080x5000 gives the RecyclerView bounds so it binds
        // rows; without it findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // indexOfFirst gives -1 for a key missing from the adapter list, which also ends in the !!
        // failure on the next line.
        val position = (list.adapter as ShowAllBookingAdapter).list.indexOfFirst { it.key == key }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lytstatus)!!.performClick()
        // nextStartedActivity removes the intent it returns, so each tapRow call sees only the
        // screen its own tap started.
        return shadowOf(history).nextStartedActivity
    }

    @Test fun bookedRideShowsInHistoryAndItsDetailMatches() {
        // Three bookings are taken to three different states, so each row's tap can be checked for
        // the screen that state opens.
        val booked = book(extras = false); val onTheWay = book(); val finished = book()
        TestBackend.server.driverOnTheWay(onTheWay)
        TestBackend.server.rideFinished(finished)
        val history = Robolectric.buildActivity(BookingHistoryActivity::class.java).setup().get()
        idle()

        val finishedRow = tapRow(history, finished)
        assertEquals(BookingSocketDetailsActivity::class.java.name, finishedRow.component!!.className)
        // A finished ride's row opens the socket details screen with event 17; 0 is the value read
        // back when the extra is missing.
        assertEquals(17, finishedRow.getIntExtra("event", 0))
        assertEquals(MainActivity::class.java.name, tapRow(history, onTheWay).component!!.className)
        val detailIntent = tapRow(history, booked)
        assertEquals(BookingHistoryDetailsActivity::class.java.name, detailIntent.component!!.className)

        val detail = Robolectric.buildActivity(BookingHistoryDetailsActivity::class.java, detailIntent).setup().get()
        idle()
        assertEquals("Booking ID $booked", detail.text(R.id.tvbookingid))
        // The details screen is expected to show each address with the postcode the server returns
        // for it, not just the typed text.
        assertEquals("221B Baker Street, London NW1 6XE", detail.text(R.id.tvLocationTwo))
        assertEquals("30 St Mary Axe, London EC3A 8BF", detail.text(R.id.tvLocationThree))
        assertEquals("2 Passanger", detail.text(R.id.tvNoOfPassenger))
        assertEquals("Saloon", detail.text(R.id.tvCar))
        // The price is shown as a Double after "£ ", so an integer price of 25 reads "£ 25.0".
        assertEquals("£ ${booking(booked).price.toDouble()}", detail.text(R.id.txtMoneyfixedprice))
        detail.view(R.id.tvIssueWithBooking).performClick()
        assertEquals(ClientSupportActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test fun bookingIsCancelledOnlyWhileThePickupIsNear() {
        val later = book(lead = 7200); val soon = book(lead = 1800)
        // A pickup 7200 seconds away leaves Cancel disabled.
        assertFalse(open(BookingHistoryDetailsActivity::class.java, later).view(R.id.tvCancel).isEnabled)

        val detail = open(BookingHistoryDetailsActivity::class.java, soon)
        assertTrue(detail.view(R.id.tvCancel).isEnabled)
        detail.view(R.id.tvCancel).performClick()
        assertEquals("Yes, cancel", dialogText(R.id.tvClose).text.toString())
        // Tapping "Yes, cancel" sends the cancellation; idle() lets the answer arrive before the
        // result dialog is read.
        dialogText(R.id.tvClose).performClick()
        idle()
        assertEquals("Your booking has been cancelled.", dialogText(R.id.textrequest).text.toString())
        // Only the cancelled booking's status changes, to 31; the booking picked up later keeps
        // status 1.
        assertEquals(31, booking(soon).status)
        assertEquals(1, booking(later).status)
    }

    @Test fun stopIsAddedAtTheNewPriceOnce() {
        saveCard()
        val key = book()
        TestBackend.server.passengerOnBoard(key)
        val before = booking(key).price
        val stop = SearchAddressResponse(address = "Terminal 5, Heathrow Airport", postcode = "TW6 2GA", lat = "51.47", lng = "-0.45")
        // Taps the stop field, checks that it asks SearchAddressActivity with vias = true, then
        // hands back the chosen address as that screen's result under request code 555.
        fun addStop(detail: Activity) {
            detail.view(R.id.tvVias).performClick()
            val search = shadowOf(detail).nextStartedActivityForResult
            assertEquals(SearchAddressActivity::class.java.name, search.intent.component!!.className)
            assertTrue(search.intent.getBooleanExtra("vias", false))
            shadowOf(detail).receiveResult(search.intent, 555, Intent().putExtra("searchAddressResponse", stop)
                .putExtra("vias", false).putExtra("latitude", "51.52").putExtra("longitude", "-0.15"))
            idle()
        }

        val detail = open(BookingHistoryDetailsActivity::class.java, key)
        addStop(detail)
        // The offered price is captured before accepting, so it can be compared with what the
        // server stored.
        val price = dialogText(R.id.tvAmount).text.toString()
        assertEquals("Accept new price", dialogText(R.id.tvClose).text.toString())
        assertEquals("Keep current booking", dialogText(R.id.tvKeepBooking).text.toString())
        dialogText(R.id.tvClose).performClick()
        idle()
        assertEquals("Your booking was successfully updated ", dialogText(R.id.textrequest).text.toString())
        // The dialog shows "£" with no space, unlike the details screen; it must equal the stored
        // price after accepting.
        assertEquals("£${booking(key).price}", price)
        assertTrue(booking(key).price > before)
        // The server stores the stop with its town and postcode appended to the address.
        assertEquals(listOf("Terminal 5, Heathrow Airport, Hounslow TW6 2GA"), booking(key).trip.vias.map { it.value })

        // A second attempt on a freshly opened screen is refused with a toast, and the store still
        // holds one stop.
        addStop(open(BookingHistoryDetailsActivity::class.java, key))
        assertEquals("Already added vias", ShadowToast.getTextOfLatestToast())
        assertEquals(1, booking(key).trip.vias.size)
    }

    @Test fun payNowPaysTheExtrasOfAFinishedRide() {
        saveCard()
        val key = book()
        // A card transaction is recorded against the booking's payment token before the ride
        // finishes with a waiting charge of 5, so 5 is the amount the button offers.
        TestBackend.api().addtransactionCardApi(booking(key).payment.token, 1, apiKey).blockingFirst()
        TestBackend.server.rideFinished(key, waitingCharge = 5)

        val detail = open(BookingSocketDetailsActivity::class.java, key, event = 17)
        assertEquals(View.VISIBLE, detail.view(R.id.btnPayNow).visibility)
        assertEquals("PAY NOW £5.0", detail.text(R.id.btnPayNow))
        detail.view(R.id.btnPayNow).performClick()
        idle()
        assertEquals("Payment was completed", dialogText(R.id.textrequest).text.toString())
        assertEquals(0, booking(key).payment.amountLeft)
        // Once amountLeft is 0, a newly opened details screen hides Pay Now.
        assertEquals(View.GONE, open(BookingSocketDetailsActivity::class.java, key, event = 17).view(R.id.btnPayNow).visibility)
    }

    @Test fun finishedRideIsRatedWithATip() {
        saveCard()
        val key = book()
        TestBackend.server.rideFinished(key)
        val detail = open(BookingSocketDetailsActivity::class.java, key, event = 17)
        // Tapping the rating bar on the ride details starts BookingRatingActivity, which is built
        // from that started intent.
        detail.view(R.id.ratingBar).performClick()
        val rating = Robolectric.buildActivity(BookingRatingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        idle()

        (rating.view(R.id.tvSendReview).parent as View).performClick()
        assertEquals("Rate this ride please", ShadowToast.getTextOfLatestToast())
        // The tip checks run in order: empty amount, then no card chosen; each is refused with its
        // own toast.
        rating.view(R.id.tv_tip_driver).performClick()
        assertEquals("Please enter tip", ShadowToast.getTextOfLatestToast())
        rating.findViewById<TextView>(R.id.et_driver_tip)!!.text = "5"
        rating.view(R.id.tv_tip_driver).performClick()
        assertEquals("Please select card first", ShadowToast.getTextOfLatestToast())
        val cards = rating.findViewById<RecyclerView>(R.id.rcly_card)!!
        cards.measure(0, 0); cards.layout(0, 0, 1080, 2000)
        // Tapping the first card row selects the card saved in setUp; the tip then goes through.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rating.view(R.id.tv_tip_driver).performClick()
        idle()
        // Exactly one transaction is expected: a "Driver tip" of 5.
        assertEquals(listOf("Driver tip" to 5), booking(key).payment.transactions.map { it.typeText to it.amount })

        rating.findViewById<android.widget.RatingBar>(R.id.ratingBar)!!.rating = 4f
        rating.findViewById<TextView>(R.id.reviewEditText)!!.text = "Smooth ride"
        (rating.view(R.id.tvSendReview).parent as View).performClick()
        idle()
        assertEquals(4, booking(key).rating)
        assertEquals("Smooth ride", booking(key).review)
    }
}
