/*
 * Lets the user rate a booking and tip the driver with a saved card. The activity binds its layout
 * to BookingRatingViewModel and hands itself to the binding as the click callback, so review,
 * add-card and tip actions come back here and are passed on to the view model. onCreate reads the
 * stored API key and the booking id, which every later API call uses. Each onResume reloads the
 * card list. Picking a card in showOrderDetail marks it as selected and sets the shared
 * transectionType, which onClickTipDriver then uses to choose the payment path.
 */
package com.gallaria.userapp.activity.bookinghistory.rating

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.adapter.CardPaymentDetailTipadapter
import com.gallaria.userapp.databinding.ActivityBookingRatingBinding
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardsItem
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

class BookingRatingActivity : AppCompatActivity(), BookingRatingCallBack, CardPaymentDetailTipadapter.OnClickItem {
    var viewModel: BookingRatingViewModel? = null
    var mBiniding: ActivityBookingRatingBinding? = null
    var paymentToken: String? = null
    var driverTip: Int = 0
    /**
     * Filled from preferences in onCreate and sent with the card-list and tip calls.
     */
    var apikey = ""
    /**
     * Comes from the "booking_id" intent extra and is sent with both the review and the tip
     * requests.
     */
    var booking_id = "";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_rating)

        // The binding takes the view model and this activity as its variables, so views in the
        // layout can reach both.
        mBiniding = DataBindingUtil.setContentView(this@BookingRatingActivity, R.layout.activity_booking_rating)
        viewModel = BookingRatingViewModel(this@BookingRatingActivity)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.callback = this@BookingRatingActivity

        // The header is looked up by view id instead of through generated binding fields.
        mBiniding!!.topHeader.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.rate_this)
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).visibility = View.VISIBLE
        mBiniding!!.topHeader.findViewById<AppCompatImageView>(R.id.backArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // The non-null assertion throws if the preference read returns null.
        apikey = PreferenceConnector.readString(this@BookingRatingActivity, "apiKey", "")!!
        // This throws if the activity starts with no extras, and toString turns a missing
        // "booking_id" into the text "null".
        val bundle = intent.getExtras()!!
        booking_id = bundle.getString("booking_id").toString()
    }

    override fun onClickSendReview() {
        // The rating is a float and toInt truncates it, so a half star (0.5) becomes 0 and gets
        // the prompt instead of being sent.
        if (mBiniding!!.ratingBar.rating.toInt() != 0) {
            mBiniding!!.viewModel!!.rateBookingApi(mBiniding!!.reviewEditText.text.toString(), mBiniding!!.ratingBar.rating.toInt(), booking_id)
        } else {
            "Rate this ride please".toast(this).setGravity(Gravity.CENTER, 0, 0)
        }

    }

    override fun onClickAddCard() {
        startActivity(Intent(this, AddCardInAppActivity::class.java))
    }

    override fun onClickTipDriver() {
        if (!findViewById<EditText>(R.id.et_driver_tip).text.toString().equals("")) {
            // A value of 0 means no card has been picked since showOrderDetail last ran.
            if (transectionType == 0) {
                "Please select card first".toast(this).setGravity(Gravity.CENTER, 0, 0)
            } else if (transectionType == 1) {
                // The first argument passes on the payment type set in showOrderDetail: 1 for
                // braintree cards here, 5 for the other branch.
                mBiniding!!.viewModel!!.driverTipByCardApi(1, findViewById<EditText>(R.id.et_driver_tip).text.toString(), booking_id, apikey)
            } else if (transectionType == 5) {
                mBiniding!!.viewModel!!.driverTipByCardApi(5, findViewById<EditText>(R.id.et_driver_tip).text.toString(), booking_id, apikey)
            }
        } else {
            "Please enter tip".toast(this).setGravity(Gravity.CENTER, 0, 0)
        }

    }

    //Card List Api
    override fun onResume() {
        super.onResume()
        // Runs on first start and on every return, for example after AddCardInAppActivity, so
        // newly added cards show up.
        mBiniding!!.viewModel!!.cardPaymentListApiCall("", apikey)
    }

    override fun showOrderDetail(position: Int, dataItem: CardsItem) {
        // Each item is rebuilt with the last flag true only at the tapped position, so exactly one
        // card is marked; tapping position 2 of 4 gives false, false, true, false.
        for (i in 0 until viewModel!!.listData.size) {
            if (i == position) {
                viewModel!!.listData.set(i, CardsItem(
                        dataItem.expirationYear,
                        dataItem.last4,
                        dataItem.lastUpdated,
                        dataItem.maskedNumber,
                        dataItem.cardholderName,
                        dataItem.cardType,
                        dataItem.typeImage,
                        dataItem.expirationMonth,
                        dataItem.expirationDate,
                        dataItem.source,
                        true))
            } else {
                viewModel!!.listData.set(i, CardsItem(
                        viewModel!!.listData.get(i).expirationYear,
                        viewModel!!.listData.get(i).last4,
                        viewModel!!.listData.get(i).lastUpdated,
                        viewModel!!.listData.get(i).maskedNumber,
                        viewModel!!.listData.get(i).cardholderName,
                        viewModel!!.listData.get(i).cardType,
                        viewModel!!.listData.get(i).typeImage,
                        viewModel!!.listData.get(i).expirationMonth,
                        viewModel!!.listData.get(i).expirationDate,
                        viewModel!!.listData.get(i).source,
                        false))
            }
        }
        // The choice is stored in the file-level variable, so it stays set for the next tip
        // attempt.
        if (dataItem.source.equals("braintree")) {
            transectionType = 1
        } else {
            transectionType = 5
        }
        // Every item was replaced, so all rows are redrawn.
        findViewById<RecyclerView>(R.id.rcly_card).adapter!!.notifyDataSetChanged()
    }
}
