/*
 * Backs the payment confirmation layout. On creation it writes the stored booking key into the
 * bookingid text view. Its click listener then leaves the booking flow for the booking history
 * screen.
 */
package com.gallaria.userapp.activity.payment_confirmation

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.passengerluggage.passengerLuggageContext
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.utill.PreferenceConnector

class PaymentConfirmationViewModel
    (var mContext: PaymentConfirmationActivity) : BaseObservable() {
    fun onClick(): View.OnClickListener {
        return View.OnClickListener { view ->
            if (view.id == R.id.rlViewList) {
                // The pending booking request map is emptied, and the history screen starts as the
                // root of a new task. The passenger-luggage screen is finished. finishAffinity
                // also finishes this activity and those below it in the task that share its
                // affinity. passengerLuggageContext must be non-null here.
                mapBookingRequest.clear()
                val intent = Intent(mContext, BookingHistoryActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mContext.startActivity(intent)
                passengerLuggageContext!!.finish()
                mContext.finishAffinity()
            }
        }
    }

    // Runs when the object is constructed, so the activity's content view must already hold the
    // bookingid TextView.
    init {
        (mContext.findViewById<View>(R.id.bookingid) as TextView).setText(
            PreferenceConnector.readString(
                mContext,
                "bookingkey",
                ""
            )
        )
    }
}
