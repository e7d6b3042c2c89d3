/*
 * Shows the user's saved payment cards and routes the screen's actions. onCreate binds the layout,
 * builds a PaymentViewModel that looks up the card list inside that layout, and reads the stored
 * API key. onResume then asks the view model to reload the cards, so the list refreshes each time
 * the screen returns to the foreground, for example after adding a card. Add-card and
 * previous-payment clicks arrive through PaymentCallBack and start other screens, and back
 * navigation checks the shared PreferenceConnector.DASHBOARD flag.
 */
package com.gallaria.userapp.activity.payment.cardlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.payment.previous_payments.PaymentListActivity
import com.gallaria.userapp.databinding.ActivityPaymentBinding
import com.gallaria.userapp.utill.PreferenceConnector

class PaymentActivity : AppCompatActivity(), PaymentCallBack {

   var mBiniding: ActivityPaymentBinding? = null
   var viewModel: PaymentViewModel? = null
   var apikey=""

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mBiniding = DataBindingUtil.setContentView<ActivityPaymentBinding>(this, R.layout.activity_payment)
            // This must run after setContentView, because the view model's init looks up the card
            // RecyclerView in this activity's layout.
            viewModel = PaymentViewModel(this)
           mBiniding!!.viewModel = viewModel
           mBiniding!!.callback = this

        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).setText(getString(R.string.payment))
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility=View.VISIBLE
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // The key is read once here and then reused by every onResume reload.
        apikey=PreferenceConnector.readString(this@PaymentActivity,"apiKey","")!!


    }

    override fun onResume() {
        super.onResume()
        // The customer type passed here is empty, so the list call's retry with "5", which only
        // happens for type "1", never starts from this call.
        mBiniding!!.viewModel?.cardPaymentListApiCall("",apikey)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When the shared flag is set, it is cleared and the dashboard is started with CLEAR_TOP
        // and NEW_TASK. Otherwise the screen only closes.
        if (PreferenceConnector.DASHBOARD){
            PreferenceConnector.DASHBOARD=false
            var intent=Intent(this@PaymentActivity,DashboardActivity::class.java)
            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }else{
            finish()
        }
    }

    override fun onClickAddCard() {
        // Clearing the flag here means that backing out after opening add-card closes this screen
        // instead of starting the dashboard.
        PreferenceConnector.DASHBOARD=false
        startActivity(Intent(this, AddCardInAppActivity::class.java))
    }

    override fun onClickPreviousPayment() {
        startActivity(Intent(this, PaymentListActivity::class.java))
    }
}
