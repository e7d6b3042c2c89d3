/*
 * Shows the chat screen for a driver-accepted booking: it inflates the data-bound layout, builds a
 * DriverAcceptedChatViewModel from this activity, binds it, then sets the header title and back
 * action.
 */
package com.gallaria.userapp.activity.driveracceptedchat

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.databinding.ActivityDriverAcceptedChatBinding

class DriverAcceptedChatActivity : AppCompatActivity() {

    var driverAcceptedChatViewModel: DriverAcceptedChatViewModel? = null
    var activityDriverAcceptedChatBinding: ActivityDriverAcceptedChatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityDriverAcceptedChatBinding = DataBindingUtil.setContentView(this, R.layout.activity_driver_accepted_chat);
        // The view model takes this activity to build its layout manager and adapter, so it has to
        // exist before it is assigned to the binding below.
        driverAcceptedChatViewModel = DriverAcceptedChatViewModel(this);
        activityDriverAcceptedChatBinding!!.viewModel = driverAcceptedChatViewModel

        // The title and back arrow sit inside the included topHeader layout, and each cast throws
        // if that id is missing or is another view type.
        val toolbar = activityDriverAcceptedChatBinding!!.topHeader.findViewById(R.id.toolbar_title) as TextView
        // The title is a fixed string and is not read from any booking data.
        toolbar.text = "Booking ID: BA1234"

        val back = activityDriverAcceptedChatBinding!!.topHeader.findViewById(R.id.backArrow) as AppCompatImageView
        // Back always opens ChatUserListActivity and closes this screen, so it never returns to
        // whatever screen was underneath.
        back.setOnClickListener {
            startActivity(Intent(this@DriverAcceptedChatActivity, ChatUserListActivity::class.java))
            finish()
        }
    }


}
