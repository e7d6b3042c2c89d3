/*
 * Shows one ticket's history and offers a reply action in the header. onCreate binds a
 * TicketsHistoryViewModel, sets up the header with back and reply controls, and reads the
 * "ticketID" extra and the stored API key. onResume asks the view model to load the ticket
 * details, so the screen reloads each time it returns to the foreground, for example after
 * TicketReplyActivity finishes. The reply control forwards beanResponse to TicketReplyActivity and
 * does nothing while that field is null. onDestroy clears the view model's disposables.
 */
package com.gallaria.userapp.activity.clientsupport.tickethistory

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.clientsupport.replyticket.TicketReplyActivity
import com.gallaria.userapp.databinding.ActivityTicketsHistoryBinding
import com.gallaria.userapp.retrofit.api_response.client_support.TicketHistoryResponse
import com.gallaria.userapp.utill.PreferenceConnector

class TicketsHistoryActivity : AppCompatActivity() {
    var mBiniding: ActivityTicketsHistoryBinding? = null
    var ticketId = ""
    var viewModel: TicketsHistoryViewModel? = null
    /**
     * A public field: the reply action reads it, and it stays null until it is assigned from
     * outside this class.
     */
    var beanResponse: TicketHistoryResponse? = null
    var apikey = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBiniding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_tickets_history
        )
        viewModel = TicketsHistoryViewModel(this)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).setText(getString(R.string.tickets))
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility = View.VISIBLE
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_right).visibility = View.VISIBLE
        mBiniding!!.topHeader.findViewById<TextView>(R.id.tv_right).setText(getString(R.string.reply))
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener { finish() }


        // The !! throws if the activity is started without a "ticketID" extra.
        ticketId = intent.getStringExtra("ticketID")!!
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_right).setOnClickListener {
            // Opening the reply screen without ticket data is skipped, because TicketReplyActivity
            // requires the "ticketDetail" extra.
            if (beanResponse == null) return@setOnClickListener
            startActivity(
                Intent(this, TicketReplyActivity::class.java)
                    .putExtra("ticketDetail", beanResponse as Parcelable?)
            )
        }
        // The key only has to be set before onResume, which runs after onCreate and is the first
        // place it is used.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
    }

    override fun onResume() {
        super.onResume()
        mBiniding!!.viewModel?.getTicketDetailsAPI(ticketId, apikey)
    }

    override fun onDestroy() {
        // The view model's disposables are cleared before the activity is torn down by
        // super.onDestroy().
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
}
