/*
 * Shows one past booking's details through a data-bound layout, whose
 * BookingHistoryDetailViewModel is created with this activity and bound in onCreate. The booking
 * id from the launching intent is passed on to the rating screen. Results arriving with request
 * code 16 and result code 555 are unpacked and handed to the view model, and onRestart asks the
 * view model to refresh through its onResume.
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
import com.gallaria.userapp.databinding.ActivityBookingHistoryDetailsBinding
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse

class BookingHistoryDetailsActivity : AppCompatActivity() {
    var mBiniding: ActivityBookingHistoryDetailsBinding? = null
    var viewModel: BookingHistoryDetailViewModel? = null

    var BookingKey: String? = null
    var paymentToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity is launched with no extras at all; when only "booking_id"
        // is missing, BookingKey stays null and the rating click passes that null along.
        BookingKey = intent.extras!!.getString("booking_id")

        mBiniding =
            DataBindingUtil.setContentView(this, R.layout.activity_booking_history_details)
        viewModel = BookingHistoryDetailViewModel(this)
        // The view model is built only after setContentView has inflated the layout, so mBiniding
        // is already non-null when the view model is attached to it.
        mBiniding!!.viewModel = viewModel

        val tv_title = mBiniding!!.topHeader.findViewById(R.id.toolbar_title) as TextView
        tv_title.text = resources.getString(R.string.booking_history)

        // The header's left button just closes this screen, so the user goes back to whichever
        // activity launched it.
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        mBiniding!!.ratingBar.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@BookingHistoryDetailsActivity,BookingRatingActivity::class.java)
                intent.putExtra("booking_id",BookingKey)
                startActivity(intent)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact code pair is handled, and any other result is ignored; data and its
        // "searchAddressResponse" extra must both be present, because data!! and the non-null cast
        // throw otherwise.
        if (requestCode == 16 && resultCode == 555) {
            val searchAddressResponse =
                data!!.getParcelableExtra("searchAddressResponse") as SearchAddressResponse

            // vias falls back to false when absent, while latitude and longitude may be null and
            // reach the view model unchanged.
            val vias = data.getBooleanExtra("vias", false)
            val latLong = data.getStringExtra("latitude")
            val latLong1 = data.getStringExtra("longitude")
            println("SEARCH RESULT--------$latLong")
            println("SEARCH RESULT--------$vias")
            viewModel!!.onActivityResultCallBack(searchAddressResponse, vias, latLong, latLong1)

        }
    }


    /**
     * onRestart runs only when the activity comes back after being stopped, for example on return
     * from BookingRatingActivity, so the view model is refreshed then but not on the first start.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel?.onResume()
    }
}
