/*
 * Shows booking details for a screen launched with a booking id and an "event" code, binding
 * BookingSocketDetailsViewModel to the layout in onCreate. The event code decides where the header
 * back button leads: event 50 opens the dashboard and clears the task, and any other value just
 * closes this screen. The rating bar opens BookingRatingActivity with the same booking id. Results
 * with request 16 and result 555 are forwarded to the view model, and onRestart calls the view
 * model's onResume.
 */
package com.gallaria.userapp.activity.bookinghistory.bookingdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.databinding.ActivityBookingSocketDetailsBinding
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse

class BookingSocketDetailsActivity : AppCompatActivity() {

    var mBinding : ActivityBookingSocketDetailsBinding? = null
    var viewModel : BookingSocketDetailsViewModel? = null
    var bookingKey : String? = null
    var paymentToken : String? = null

    /**
     * Starts at 50, but onCreate overwrites it with the intent's value before any click can read
     * it, so the default only ever shows in the first log line.
     */
    var event: Int? = 50

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Throws if started without extras. A missing "booking_id" leaves bookingKey null, and it
        // is forwarded to the rating screen unchanged.
        bookingKey = intent.extras!!.getString("booking_id")
        intent.extras!!.getInt("event")
        println("event null--------$event")
        println("event null--------$bookingKey")

        // Bundle.getInt returns 0 when "event" is absent, so a launch without it gets 0 and the
        // back button simply finishes; a launch with event 50 takes the dashboard route instead.
        event = intent.extras!!.getInt("event")

        println("event RESULT--------$event")

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_booking_socket_details)
        viewModel = BookingSocketDetailsViewModel(this)
        // Binding the view model here, after setContentView, lets the layout's expressions reach
        // it from the first frame.
        mBinding!!.viewModel = viewModel

        val tv_title = mBinding!!.topHeader.findViewById(R.id.toolbar_title) as TextView
        tv_title.text = resources.getString(R.string.booking_history)

        mBinding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                // Event 50 returns to a fresh dashboard instead of the previous screen
                if (event == null || event != 50) {
                    finish()
                } else {
                    val intent = Intent(this@BookingSocketDetailsActivity, DashboardActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes this activity and those beneath it that share its
                    // affinity, so pressing back on the new dashboard does not return to this
                    // detail screen.
                    finishAffinity()
                }
            }
        })
        mBinding!!.ratingBar.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@BookingSocketDetailsActivity,BookingRatingActivity::class.java)
                // bookingKey is forwarded as is, so it is null whenever the launching intent had
                // no "booking_id".
                intent.putExtra("booking_id",bookingKey)
                startActivity(intent)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code is ignored; data and its parcelable extra must both
        // exist, because data!! and the non-null cast throw otherwise.
        if (requestCode == 16 && resultCode == 555) {
            val searchAddressResponse =
                data!!.getParcelableExtra("searchAddressResponse") as SearchAddressResponse

            // vias defaults to false, while the latitude and longitude strings may be null and are
            // passed on unchecked.
            val vias = data.getBooleanExtra("vias", false)
            val latLong = data.getStringExtra("latitude")
            val latLong1 = data.getStringExtra("longitude")
            println("SEARCH RESULT--------$latLong")
            println("SEARCH RESULT--------$vias")
            viewModel!!.onActivityResultCallBack(searchAddressResponse,vias,latLong,latLong1)

        }
    }

    /**
     * This fires only on return from a stopped state, such as coming back from the rating screen,
     * so the view model reloads then but not on first creation.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel?.onResume()
    }
}
