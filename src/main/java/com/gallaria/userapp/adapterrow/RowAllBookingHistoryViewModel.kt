/*
 * Builds the model for one row of the booking history list and decides where a tap on that row
 * leads. On construction it turns the booking's numeric status into a readable label, colours the
 * status text green for status "1", and formats the pickup time. When the status area is tapped,
 * an on-the-way label returns the user to MainActivity and status "17" opens the socket details
 * screen. Any other status copies the booking's driver, passenger, luggage, address, flight and
 * payment details into the shared top-level variables, then starts BookingHistoryDetailsActivity
 * with the booking key.
 */
package com.gallaria.userapp.adapterrow

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.databinding.AllBookingDataListBinding
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

import java.text.SimpleDateFormat
import java.util.Locale

import org.ocpsoft.prettytime.PrettyTime

/**
 * Process-wide values that the details branch of onClick overwrites on each tap, so they hold the
 * booking last opened that way; extraChargesAmount and transactionAmount are not assigned in this
 * file.
 */
var driverName = ""
var driverCarType = ""
var passengerName = ""
var passengerEmail = ""
var passengerAlternateEmail = ""
var passengerPhone = ""
var passengerAlternatePhone = ""
var passengerNumber = ""
var checkInLuggageNumber = ""
var checkInSmallLuggageNumber = ""
var extraAccess = ""
var pickUpAddress = ""
var dropOffAddress = ""
var paymentAmmount = ""
var paymentMethod = ""
var driverStatus = ""
var flightNumber = ""
var flightTime = ""
var bookingID = ""
var transactionAmount = ""
var extraChargesAmount : Double = 0.0
var amount : Double = 0.0
/**
 * Set to the payment amount plus extraChargesAmount, e.g. 25.0 + 0.0 gives 25.0 when nothing was
 * stored for extra charges.
 */
var totalAmount : Double = 0.0
var paymentTransactionAmount = ""
var paymentTransactionAmountDebit = ""
var paymentTransactionAmountTypeCard = ""
var paymentLeftpayNow = ""

/**
 * One instance per list row; holder is the row binding whose status text init recolours.
 */
class RowAllBookingHistoryViewModel(
    private val mContext: BookingHistoryActivity,
    val showallbooking: BookingsItem,
    var holder: AllBookingDataListBinding,
    val index : Int
) : BaseObservable() {

    /**
     * Raw status as text, e.g. 17 becomes "17"; statusBookingSet holds the label that init picks
     * from it.
     */
    var statusBooking: String? = null
    var statusBookingSet: String? = null
    /**
     * Returns a new listener on each call; only a click on the view with id lytstatus does
     * anything, because the when has no other branch.
     */
    fun onClick(): View.OnClickListener {
        return View.OnClickListener { view ->
            when (view.id) {
                R.id.lytstatus ->
                    if (statusBookingSet!!.equals(mContext.getString(R.string.ontheway_), true)) {
                        mContext.finishAffinity()
                        PreferenceConnector.setFromToMainActivity("ontheway")
                        mContext.startActivity(Intent(mContext, MainActivity::class.java))
                    } else if (statusBooking!!.contentEquals("17")) {
                        mContext.startActivity(Intent(mContext, BookingSocketDetailsActivity::class.java).putExtra("booking_id", showallbooking.key).putExtra("event", 17))
                    } else {
                        // Optional fields fall back to empty strings; every field read with !!
                        // throws a NullPointerException when the booking lacks it, and the details
                        // screen is then never started.
                        if (showallbooking.driver?.internalName != null) {
                            driverName = showallbooking.driver!!.internalName!!
                        } else {
                            driverName = ""
                        }

                        if (!showallbooking.clientAlternateEmail.isNullOrEmpty()) {
                            passengerAlternateEmail =
                                mContext.applicationContext.resources.getDrawable(R.drawable.ic_email_black_24dp).toString() + " " + showallbooking.clientAlternateEmail!!


                        } else {
                            passengerAlternateEmail = ""

                        }

                        if (!showallbooking.clientAlternatePhone.isNullOrEmpty()) {
                            passengerAlternatePhone =
                                mContext.applicationContext.resources.getDrawable(R.drawable.ic_call_black_24dp).toString() + " " + showallbooking.clientAlternatePhone!!

                        } else {
                            passengerAlternatePhone = ""

                        }

                        driverStatus = showallbooking.status!!.toString()
                        driverCarType = showallbooking.carType!!.name!!
                        passengerName =
                            showallbooking.clientFirstName + " " + showallbooking.clientLastName
                        passengerEmail = showallbooking.clientEmail!!
                        passengerPhone = showallbooking.clientPhone!!
                        passengerNumber = showallbooking.passengersNumber.toString()
                        checkInLuggageNumber = showallbooking.checkinLuggage!!
                        checkInSmallLuggageNumber = showallbooking.handLuggage!!
                        pickUpAddress = showallbooking.pickUpAddress!!
                        dropOffAddress = showallbooking.destinationAddress!!
                        // Only the first extra's name is kept; a null or empty extras list gives
                        // an empty string.
                        extraAccess = showallbooking.extras?.getOrNull(0)?.bookingExtra?.name ?: ""
                        flightNumber = showallbooking.flightNumber ?: ""
                        // The landing time is passed to AppUtil.convertIntoTime only when present.
                        flightTime = showallbooking.flightLandingTime?.let { AppUtil.convertIntoTime(it) } ?: ""
                        bookingID = showallbooking.key!!
                        amount = showallbooking.payment!!.amount!!
                        totalAmount = amount + extraChargesAmount
                        Log.d("PAYMENTAMMOUNT", (extraChargesAmount).toString())

                        // Display text is the currency stored under currencyofCountry, a space,
                        // then the amount, e.g. "$" and 25.0 give "$ 25.0".
                        paymentAmmount =
                            PreferenceConnector.readString(
                                mContext,
                                "currencyofCountry",
                                ""
                            ) + " " + amount.toString()

                        paymentMethod = showallbooking.payment!!.typeText!!
                        // No space separates currency and amountLeft, e.g. "$" with amountLeft 10
                        // gives "PAY NOW $10".
                        paymentLeftpayNow = "PAY NOW " + PreferenceConnector.readString(
                            mContext,
                            "currencyofCountry",
                            ""
                        ) + showallbooking.payment!!.amountLeft
                        // Only the first transaction is shown; a null or empty list clears the
                        // text.
                        if (!showallbooking.payment!!.transactions.isNullOrEmpty()) {
                            paymentTransactionAmount =
                                PreferenceConnector.readString(
                                    mContext,
                                    "currencyofCountry",
                                    ""
                                ) + showallbooking.payment!!.transactions!![0].amount + " " + showallbooking.payment!!.transactions!![0].typeText


                        } else {
                            paymentTransactionAmount = ""
                        }
                        // Only the first extra charge is shown as amount then type text; a null or
                        // empty list clears the text.
                        if (!showallbooking.payment!!.extraCharges.isNullOrEmpty()) {
                            paymentTransactionAmountDebit = PreferenceConnector.readString(
                                mContext,
                                "currencyofCountry",
                                ""
                            ) + showallbooking.payment!!.extraCharges!![0].amount.toString() + " " + showallbooking.payment!!.extraCharges!![0].typeText

                        } else {
                            paymentTransactionAmountDebit = ""
                        }
                        // The intent carries only the booking key; the remaining details reach the
                        // next screen through the top-level variables set above.
                        mContext.startActivity(
                            Intent(
                                mContext,
                                BookingHistoryDetailsActivity::class.java
                            ).putExtra("booking_id", showallbooking.key)
                        )
                    }
            }
        }
    }

    /**
     * Relative pickup time text, set once in init.
     */
    var date : String? = null
    init {
        statusBooking = showallbooking.status?.toString()

        // A null status makes the !! throw during construction; codes not listed, e.g. "11", are
        // printed and become "N/A". Only "1" recolours txtstatus, so other codes leave the text
        // colour as it already was.
        when (statusBooking!!) {
            "0" -> {
                statusBookingSet = "Booking Deleted by system"

            }
            "1" -> {
                statusBookingSet = "Active Booking"
                holder.txtstatus.setTextColor(ContextCompat.getColor(mContext, R.color.greenLine))
            }
            "10" -> {
                statusBookingSet = "Booking Dispatched"
            }
            "12" -> {
                statusBookingSet = "Booking Confirmed"
            }
            "13" -> {
                statusBookingSet = "On the way"
            }
            "14" -> {
                statusBookingSet = "Arrived and Waiting"
            }
            "15" -> {
                statusBookingSet = "Passenger on board"
            }
            "16" -> {
                statusBookingSet = "About to drop"
            }
            "17" -> {
                statusBookingSet = "Completed"
            }
            "34" -> {
                statusBookingSet = "Office cancellation"
            }
            "31" -> {
                statusBookingSet = "Client cancel"
            }
            else -> {
                println("statusBooking = $statusBooking")
                statusBookingSet = "N/A"
            }
        }
        val dateStr = showallbooking.pickUpDateTime

        // pickUpDateTime must be non-null; formatting is done by AppUtil.convertIntoPreetyTime,
        // not by the method below.
        date = AppUtil.convertIntoPreetyTime(dateStr!!)
    }

    // Formats the date as relative time; returns the input unchanged if it cannot be parsed.
    fun convertIntoPreetyTime(dateStr: String): String {
        // The pattern has no year, so a value such as "03, 15-14:30:00" parses to 15 March 1970
        // 14:30:00 and PrettyTime measures from that date.
        val format = SimpleDateFormat("MM, dd-HH:mm:ss", Locale.US)
        return try {
            val date = format.parse(dateStr)
            val p = PrettyTime()
            println("Preety Timee" + p.format(date))
            p.format(date)
        } catch (e: Exception) {
            dateStr
        }
    }

}
