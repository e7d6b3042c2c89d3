/*
 * Shows the booking history screen by inflating a data-bound layout, creating the view model that
 * loads and renders the list, and filling in the header title and back button. Going back clears
 * HomeFragment.bookingKey, starts DashboardActivity with new-task and clear-top flags, and
 * finishes this screen. On destroy, cleanup is handed to the view model so a pending request and
 * its progress dialog are released.
 */
package com.gallaria.userapp.activity.bookinghistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.databinding.ActivityBookingHistoryBinding
import com.gallaria.userapp.fragment.HomeFragment

class BookingHistoryActivity : AppCompatActivity() {
    var activityBookingHistoryBinding: ActivityBookingHistoryBinding? = null
    var bookingHistoryViewModel: BookingHistoryViewModel? = null
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Booking History"
        activityBookingHistoryBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_booking_history
        )
        // The view model starts the list request from its init block and its callbacks look up
        // views by id, so it must be created after setContentView.
        bookingHistoryViewModel = BookingHistoryViewModel(this, title)
        activityBookingHistoryBinding!!.viewModel = bookingHistoryViewModel

        val view: View = activityBookingHistoryBinding!!.topHeader.findViewById(R.id.toolbar_title)

        (view as TextView).text = title

        activityBookingHistoryBinding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Super runs first, then the dashboard is started as well, so leaving this screen always leads
     * to the dashboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        HomeFragment.bookingKey = null
        val mainActivity = Intent(this, DashboardActivity::class.java)
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(mainActivity)
        finish()
    }

    /**
     * The view model is cleaned up before super so the subscription is cleared and the dialog
     * dismissed while the window still exists.
     */
    override fun onDestroy() {
        bookingHistoryViewModel?.onDestroy()
        super.onDestroy()
    }
}
