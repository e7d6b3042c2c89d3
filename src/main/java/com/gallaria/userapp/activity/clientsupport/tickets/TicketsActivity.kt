/*
 * Shows the signed-in user's support tickets and routes to the other support screens. onCreate
 * binds the layout, creates a TicketsViewModel that holds this activity, wires the header's back
 * and right-side buttons, and reads the stored API key. onResume asks the view model to fetch the
 * list every time the screen comes to the foreground. The adapter reports row taps back through
 * showOrderDetail. onDestroy cancels any request still in flight.
 */
package com.gallaria.userapp.activity.clientsupport.tickets

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.clientsupport.newticket.ClientSupportActivity
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.adapter.TicketsListAdapter
import com.gallaria.userapp.databinding.ActivityTicketsBinding
import com.gallaria.userapp.retrofit.api_response.client_support.TicketsItem
import com.gallaria.userapp.utill.PreferenceConnector

class TicketsActivity : AppCompatActivity(), TicketsListAdapter.OnClickItem {
    var mBiniding: ActivityTicketsBinding? = null
    var viewModel: TicketsViewModel? = null
    var apikey=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickets)
        mBiniding = DataBindingUtil.setContentView(this, R.layout.activity_tickets)
        viewModel = TicketsViewModel(this)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.tickets)
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility= View.VISIBLE
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_right).visibility= View.VISIBLE
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener {
            onBackPressed()
        }
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_right).setOnClickListener {
            startActivity(Intent(this,ClientSupportActivity::class.java))
        }

        // The key is read here because onResume, which uses it, always runs after onCreate.
        apikey= PreferenceConnector.readString(this, "apiKey", "")!!
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardActivity::class.java)
        // If the dashboard is already in the task, CLEAR_TOP removes the screens above it so the
        // user returns to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show and on every return, so a ticket created in
        // ClientSupportActivity appears once the user comes back.
        mBiniding!!.viewModel?.getTicketListApiCall(apikey)
    }

    override fun showOrderDetail(position: Int, dataItem: TicketsItem) {
        // The ticket id is passed as a String under the "ticketID" key, so the history screen must
        // read it as a string extra.
        startActivity(Intent(this,TicketsHistoryActivity::class.java).putExtra("ticketID",dataItem.id.toString()))
    }

    override fun onDestroy() {
        // Clearing before super disposes a pending request, so its callbacks do not touch views
        // that are being torn down.
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
}
