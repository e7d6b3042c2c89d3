/*
 * Shows the connection log screen. It inflates the data-bound layout and gives the binding a view
 * model that fills the log list. It also sets the toolbar title and makes the back arrow return to
 * ApplicationActivity.
 */
package com.gallaria.userapp.activity.connectionlog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.application.ApplicationActivity
import com.gallaria.userapp.databinding.ActivityConnectionLogBinding

class ConnectionLogActivity : AppCompatActivity() {

    var activityConnectionLogBinding: ActivityConnectionLogBinding? = null

    var connectionLogViewModel: ConnectionLogViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityConnectionLogBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_connection_log)
        // This must come after setContentView, because the view model's init block finds the list
        // container and buttons on this activity with findViewById and fills the list at once.
        connectionLogViewModel =
            ConnectionLogViewModel(this)

        activityConnectionLogBinding!!.viewModel = connectionLogViewModel
        val top_header: View = activityConnectionLogBinding!!.topHeader
        val title: TextView = top_header.findViewById(R.id.toolbar_title) as TextView
        title.setText("Connection Log")
        val mBackArrow: ImageView = activityConnectionLogBinding!!.topHeader.findViewById(R.id.backArrow) as ImageView
        // Back starts ApplicationActivity explicitly and then finishes this activity, so this
        // screen does not stay on the back stack under it.
        mBackArrow.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ApplicationActivity::class.java)
            startActivity(intent)
            finish()
        })
    }

}
