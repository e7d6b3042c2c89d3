/*
 * Shows the credits screen. onCreate inflates the data-bound layout, attaches a CreditsViewModel,
 * sets the header title and makes the back arrow close the activity.
 */
package com.gallaria.userapp.activity.credits

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.ActivityCreditsScreenBinding

class CreditsActivity : AppCompatActivity() {

    var activityCreditsScreenBinding: ActivityCreditsScreenBinding? = null
    var creditsViewModel: CreditsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCreditsScreenBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_credits_screen)
        creditsViewModel = CreditsViewModel(this)
        activityCreditsScreenBinding!!.viewModel = creditsViewModel

        // The title and back arrow are looked up inside the included topHeader view, so those ids
        // must exist in that header layout.
        activityCreditsScreenBinding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text =
            "Credits"

        activityCreditsScreenBinding!!.topHeader.findViewById<ImageView>(R.id.backArrow)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // finish() is all that runs here, so Back returns to whichever screen opened
                    // credits.
                    finish()
                }
            })

    }
}
