/*
 * Drives trip planning from the map screen in MainActivity, through address search, the date and
 * time dialogs and the passenger and luggage screen, against the test backend. The booking form
 * collects in mapBookingRequest, a shared map, so each step is checked by reading its keys. That
 * map, PreferenceConnector.BOOK_NOW and passengersCount outlive a single test, so setUp resets
 * them. The helpers open the screens that MainActivity starts, hand their results back as the
 * system would, and confirm real pickers.
 */
package com.gallaria.userapp.fragment

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.SearchAddressActivity
import com.gallaria.userapp.activity.addvisa.AddVisaActivity
import com.gallaria.userapp.activity.booking_details.BookingDetailsActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.activity.passengerluggage.passengersCount
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PlanTripTest {
    /**
     * Saved when the test instance is built, before setUp switches the JVM default to GMT, so
     * tearDown can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before fun setUp() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // selection reported on layout, with its view, as on a device
        TimeZone.setDefault(TimeZone.getTimeZone("GMT")) // a phone in the UK branch
        TestBackend.start(); TestBackend.signIn()
        // All three are process-wide, so without this a previous test's form, mode or passenger
        // count would carry into this one.
        mapBookingRequest.clear(); PreferenceConnector.BOOK_NOW = false; passengersCount = 0
    }

    @After fun tearDown() {
        TestBackend.stop(); TimeZone.setDefault(zone)
        System.clearProperty("robolectric.useRealSpinnerSelection"); PreferenceConnector.BOOK_NOW = false
    }


    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Taps [row] on the map screen, searches [text] on the address screen it opens, picks the first match. */
    private fun choose(home: MainActivity, row: Int, text: String): Activity {
        home.v<View>(row).performClick()
        // Each row starts its screen for a result, which choose must hand back itself.
        val asked = shadowOf(home).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(asked.intent.component!!.className) as Class<Activity>, asked.intent).setup().get()
        // Passing false types the query without submitting it, and the idle that follows lets the
        // matches load into the list.
        screen.v<SearchView>(R.id.searchView).setQuery(text, false)
        idle()
        screen.v<RecyclerView>(R.id.recycleSearchAddress).findViewHolderForAdapterPosition(0)!!.itemView.v<View>(R.id.text1).performClick()
        // The picked screen's setResult code and intent are delivered to MainActivity's
        // onActivityResult as the system would deliver them.
        shadowOf(home).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return screen
    }

    private fun pickDate(home: MainActivity, c: Calendar) {
        home.v<View>(R.id.tvTravelDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        home.v<View>(R.id.tvTravelTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE]) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Idling after setSelection lets the selection listener run before the next step reads the
     * form.
     */
    private fun select(screen: Activity, spinner: Int, position: Int) { screen.v<Spinner>(spinner).setSelection(position); idle() }

    /**
     * Returns the item view for each position. findViewHolderForAdapterPosition returns null for
     * rows that are not bound, so this needs every car row laid out.
     */
    private fun cars(screen: Activity) = screen.v<RecyclerView>(R.id.recycleView).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }

    /** Addresses and a stop from the search, a date and time, counts and a car; the stand-in's quote goes on to the extras screen. */
    @Test fun plannedTripIsQuotedAndReachesExtras() {
        // Opening the map screen must drop a voucher code left in the shared form, as the next
        // assertion checks.
        mapBookingRequest["voucher_code"] = "WELCOME10" // left by a booking that was not paid
        val home = home()
        assertEquals(null, mapBookingRequest["voucher_code"])
        // The class that choose returns shows which screen each row opens.
        assertEquals(SearchAddressActivity::class.java, choose(home, R.id.rlcurrentlocation, "Baker")::class.java)
        choose(home, R.id.rldropLocation, "Mary Axe")
        assertEquals(AddVisaActivity::class.java, choose(home, R.id.txtaddstop, "King's Cross")::class.java)
        assertEquals("221B Baker Street", mapBookingRequest["start_address"])
        assertEquals("30 St Mary Axe", mapBookingRequest["end_address"])
        // A stop is stored under an indexed vias key, and the first stop goes in slot 0.
        assertEquals("King's Cross Station, Euston Road, London N1 9AL", mapBookingRequest["vias[0][value]"])

        // Two days ahead at 12:00 is well outside the book-now interval, so the time is accepted.
        val pickup = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }
        pickDate(home, pickup)
        assertEquals("12:00", home.v<TextView>(R.id.tvTravelTime).text.toString())
        home.v<View>(R.id.rlrequestChoosePassenger).performClick()
        // pick_up_date is stored in seconds. Comparing whole minutes drops the seconds and
        // milliseconds that Calendar.getInstance left in pickup, so a pickup at 12:00:37.500 still
        // matches a stored 12:00:00.
        assertEquals(pickup.timeInMillis / 60000, mapBookingRequest["pick_up_date"]!!.toLong() / 60)

        val luggage = Robolectric.buildActivity(PassengeLuggageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        // The passenger spinner has 8 entries, and the last (index 7) reads "8+".
        assertEquals(listOf(8, "8+"), luggage.v<Spinner>(R.id.noOfPassengers).adapter.let { listOf(it.count, it.getItem(7)) })
        select(luggage, R.id.noOfPassengers, 4)      // 5 passengers
        // The luggage spinners run one below their position (3 gives 2 bags), while passengers run
        // one above (4 gives 5), as the form values asserted at the end show.
        select(luggage, R.id.noOfLuggage, 3)         // 2 check-in bags
        select(luggage, R.id.noOfsmall_hand_bag, 2)  // 1 hand bag
        val cars = cars(luggage)
        // With these counts only two car types are offered, in this order.
        assertEquals(listOf("MPV", "Minibus"), cars.map { it.v<TextView>(R.id.checkInTv).text.toString() })
        cars[0].v<View>(R.id.cvSelectCarType).performClick()
        // The expected price comes from asking the backend for a quote with the same form and key.
        // The screen must show it as "£ " with two decimals.
        val price = TestBackend.api().quoteApi(mapBookingRequest, PreferenceConnector.readString(luggage, "apiKey", "")!!).blockingFirst().quote!!.price!!
        assertEquals("£ %.2f".format(price), luggage.v<TextView>(R.id.fixprice).text.toString())

        luggage.v<View>(R.id.continue_to_extrasTv).performClick()
        val extras = shadowOf(luggage).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, extras.component!!.className)
        // The quote moves on to the extras screen as a Double extra.
        assertEquals(price, extras.getDoubleExtra("total_amount", 0.0), 0.001)
        // car_type_id "3" comes from tapping the first car offered.
        assertEquals(listOf("3", "5", "2", "1"), listOf("car_type_id", "passengers_number", "hand_luggage", "checkin_luggage").map { mapBookingRequest[it] })
    }

    /** Time rule: a pick-up sooner than the book-now interval (settings, 1 h) is refused. */
    @Test fun pickupInsideBookNowIntervalIsRefused() {
        val home = home()
        // The current moment falls inside the one-hour book-now interval.
        pickDate(home, Calendar.getInstance())
        assertEquals("Time should not be more than +1 hours", ShadowToast.getTextOfLatestToast())
        // After the refusal the time field goes back to its hh_mm placeholder text.
        assertEquals(home.getString(R.string.hh_mm), home.v<TextView>(R.id.tvTravelTime).text.toString())
    }

    /** On the map screen: no match, and a point from the pin screen searched by location. */
    @Test fun addressSearchNoMatchAndByPoint() {
        val home = home()
        home.v<View>(R.id.rlcurrentlocation).performClick()
        val search = Robolectric.buildActivity(SearchAddressActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        search.v<SearchView>(R.id.searchView).setQuery("Atlantis", false)
        // The no-match message is read straight after setQuery, with no idle.
        assertEquals("We could not find this address, please select another location.", search.v<TextView>(R.id.tv_pleasewait).text.toString())
        search.v<View>(R.id.rl_pin_location).performClick()
        val pin = shadowOf(search).nextStartedActivityForResult
        // The pin screen hands back the point as string extras, and the search screen then looks
        // up addresses at that point.
        shadowOf(search).receiveResult(pin.intent, Activity.RESULT_OK, Intent().putExtra("addresslat", "51.5145").putExtra("addresslng", "-0.0803"))
        idle()
        val rv = search.v<RecyclerView>(R.id.recycleSearchAddress)
        assertEquals("30 St Mary Axe, London EC3A 8BF", rv.findViewHolderForAdapterPosition(0)!!.itemView.v<TextView>(R.id.text1).text.toString())
    }

    /** Toasts: a missing count or car, and a quote the stand-in refuses for a past date. */
    @Test fun luggageScreenToastsForMissingChoices() {
        // The maximum counts normally come from settings loaded on the map screen. They are
        // written directly here so the spinners have entries when the screen is opened on its own.
        listOf("max_passenger_number", "max_checkin_nr_form", "max_handluggage_nr_form").forEach { PreferenceConnector.writeInteger(TestBackend.context(), it, 8) }
        // The pick-up time is one hour in the past, in seconds, so it passes the local checks and
        // is only refused once the quote is asked for.
        mapBookingRequest.putAll(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe",
            "pick_up_date" to (System.currentTimeMillis() / 1000 - 3600).toString()))
        val screen = Robolectric.buildActivity(PassengeLuggageActivity::class.java).setup().get()
        idle()
        val next = screen.v<View>(R.id.continue_to_extrasTv)
        // Passenger position 0 gives no toast, while luggage position 0 does, so the first refusal
        // is about check-in luggage.
        select(screen, R.id.noOfPassengers, 0)
        select(screen, R.id.noOfLuggage, 0)
        next.performClick()
        assertEquals("Please select the number of check-in luggage", ShadowToast.getTextOfLatestToast())
        select(screen, R.id.noOfLuggage, 1)
        select(screen, R.id.noOfsmall_hand_bag, 0)
        next.performClick()
        assertEquals("Please select the number of small hand bags.", ShadowToast.getTextOfLatestToast())
        select(screen, R.id.noOfsmall_hand_bag, 1)
        next.performClick()
        assertEquals("Please select a car", ShadowToast.getTextOfLatestToast())
        cars(screen)[0].v<View>(R.id.cvSelectCarType).performClick()
        next.performClick()
        // The last check fails only after every spinner and a car are valid, and no screen is
        // started through the whole sequence.
        assertEquals("Please select correct date of travel", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
