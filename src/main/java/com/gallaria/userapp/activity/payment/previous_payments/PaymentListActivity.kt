/*
 * Shows the payments screen: reads an optional booking id, inflates the bound layout, attaches a
 * PaymentListingViewModel that starts loading as soon as it is built, and wires the toolbar back
 * arrow.
 */
package com.gallaria.userapp.activity.payment.previous_payments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.databinding.ActivityPaymentListBinding

/**
 * App-wide flag, set to "on" only when leaving through the toolbar back arrow, not the system back
 * button.
 */
var paymentActivityStatus = ""

class PaymentListActivity : AppCompatActivity() {
    var mBiniding: ActivityPaymentListBinding? = null
    var viewModel: PaymentListingViewModel? = null
    var BookingKey: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "booking_id" is optional: "Previous payments" opens this screen without one.
        BookingKey = intent.getStringExtra("booking_id") ?: ""
        // The content view is set before the view model is built, because its response handler
        // finds the list and empty-state views in this activity by id.
        mBiniding = DataBindingUtil.setContentView(this, R.layout.activity_payment_list)
        viewModel = PaymentListingViewModel(this)
        mBiniding!!.setViewModel(viewModel)
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.payments)
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility= View.VISIBLE
        mBiniding!!.topHeader.findViewById<LinearLayout>(R.id.lay_left).setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                paymentActivityStatus="on"
               onBackPressed()
            }
        })


    }

    override fun onDestroy() {
        // Disposing pending requests first keeps a late response from touching this destroyed
        // screen's views or dialog.
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
}
