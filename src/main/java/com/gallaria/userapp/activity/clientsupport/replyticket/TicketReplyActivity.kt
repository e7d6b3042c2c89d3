/*
 * Shows the reply form for one support ticket and sends the reply through TicketReplyModelView.
 * onCreate binds the layout to the view model and sets the header title and back arrow. It then
 * fills the booking, description and department fields from the TicketHistoryResponse passed as
 * the "ticketDetail" extra. The reply button passes the ticket id and stored API key to the view
 * model, which reads the message text from et_detail itself, so the prefilled description is sent
 * unless the user edits it.
 */
package com.gallaria.userapp.activity.clientsupport.replyticket

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.ActivityTicketReplyBinding
import com.gallaria.userapp.retrofit.api_response.client_support.TicketHistoryResponse
import com.gallaria.userapp.utill.PreferenceConnector

class TicketReplyActivity : AppCompatActivity() {

    var mBiniding: ActivityTicketReplyBinding? = null
    var viewModel: TicketReplyModelView? = null
    var beanResponse: TicketHistoryResponse? = null
    var apikey = ""
    var TicketID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBiniding = DataBindingUtil.setContentView(this,
            R.layout.activity_ticket_reply
        )
        viewModel = TicketReplyModelView(this)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).setText(getString(R.string.reply_ticke))
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility = View.VISIBLE
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener { finish() }
        // The API key is read from preferences under "apiKey" with an empty default; the !! throws
        // if readString returns null.
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!

        // The cast is to a non-null type, so opening this screen without a "ticketDetail" extra
        // throws here.
        beanResponse = intent.getParcelableExtra("ticketDetail") as TicketHistoryResponse
        // The id is kept as a string because replyTicketApi takes the ticket id as a String.
        TicketID = beanResponse!!.ticket!!.id.toString()
        findViewById<TextView>(R.id.tv_booking_id).text = beanResponse!!.ticket!!.booking
        findViewById<EditText>(R.id.et_detail).setText(beanResponse!!.ticket!!.description.toString())
        // Only the first department is shown; an empty departments list throws an index error
        // here.
        findViewById<TextView>(R.id.tv_department).text = beanResponse!!.ticket!!.departments!![0].name

        findViewById<TextView>(R.id.button_reply).setOnClickListener {
            mBiniding!!.viewModel?.replyTicketApi(TicketID, apikey)
        }
    }
}
