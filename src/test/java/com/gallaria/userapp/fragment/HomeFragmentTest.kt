package com.gallaria.userapp.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.SearchAddressActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /** J6: pick-up and drop-off come back from the address search into the request; Next opens the luggage screen. */
    @Test fun addressesFromSearchFillTheRequestAndNextOpensLuggage() {
        mapBookingRequest.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shadow = shadowOf(activity)
        shadow.clearNextStartedActivities()

        for ((row, address) in listOf(R.id.rlcurrentlocation to "221B Baker Street", R.id.rldropLocation to "30 St Mary Axe")) {
            activity.findViewById<View>(row)!!.performClick()
            val search = shadow.nextStartedActivityForResult
            assertEquals(SearchAddressActivity::class.java.name, search.intent.component!!.className)
            assertEquals(row == R.id.rlcurrentlocation, pickUpTextView)
            shadow.receiveResult(search.intent, 555, Intent().putExtra("searchAddressResponse",
                SearchAddressResponse(address = address, postcode = "EC3A 8BF", lat = "51.5", lng = "-0.1")))
        }
        assertEquals("221B Baker Street", mapBookingRequest["start_address"])
        assertEquals("30 St Mary Axe", mapBookingRequest["end_address"])
        assertEquals("30 St Mary Axe", activity.findViewById<TextView>(R.id.txtdropname)!!.text.toString())
        assertEquals(2, polyLineList.size)

        activity.findViewById<View>(R.id.rlrequestChoosePassenger)!!.performClick()
        assertEquals(PassengeLuggageActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertTrue(mapBookingRequest["pick_up_date"]!!.toLong() > 1_600_000_000L)
    }

    /** J11 entry: back from the booking screens for a driver search, the search-driver panel shows once. */
    @Test fun returnForDriverSearchShowsTheRequestPickupPanel() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fromToconfirmaPay = "confirmpay"
        controller.pause().resume()
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.rlrequestpickup)!!.visibility)
        assertEquals("", fromToconfirmaPay)
    }
}
