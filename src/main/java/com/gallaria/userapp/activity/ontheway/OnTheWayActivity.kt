/*
 * Hosts the on-the-way bookings screen. It binds the layout, creates OnTheWayViewModel (whose
 * constructor starts loading the list), and sets the toolbar title and back button. Back always
 * leads to DashboardActivity, and onDestroy clears the view model's pending requests.
 */
package com.gallaria.userapp.activity.ontheway

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.databinding.ActivityOntheWaybookingHistoryBinding

class OnTheWayActivity : AppCompatActivity() {
    var mBiniding: ActivityOntheWaybookingHistoryBinding? = null
    var viewModel: OnTheWayViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBiniding = DataBindingUtil.setContentView(this, R.layout.activity_onthe_waybooking_history)
        // This must come after the layout is set, because the view model's constructor starts the
        // request and its callbacks look up views in this activity's layout.
        viewModel = OnTheWayViewModel(this)
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.on_the_way)
        (mBiniding!!.topHeader.findViewById<View>(R.id.lay_left) as LinearLayout).
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val i = Intent(this@OnTheWayActivity, DashboardActivity::class.java)
        // CLEAR_TOP brings an existing DashboardActivity forward and removes the activities above
        // it, instead of stacking a new copy.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finish()
    }

    override fun onDestroy() {
        // clear() disposes every request the view model has added to the container.
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
}
