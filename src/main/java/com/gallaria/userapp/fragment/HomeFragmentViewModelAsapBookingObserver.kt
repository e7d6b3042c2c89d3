/*
 * Handles the result of an ASAP booking request for the home screen view model. On success it
 * stores the returned booking key in HomeFragment and in preferences, works out which time-of-day
 * window the pickup falls in, and starts the matching timer on the view model, passing itself as
 * that timer's owner. On failure it hides the progress dialog and shows toast messages. Any
 * exception while handling a success is caught and shown as a toast rather than reaching the
 * stream.
 */
package com.gallaria.userapp.fragment

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.asap_booking_response.ASAPBookingResponse
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import io.reactivex.observers.DisposableObserver
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class AsapBookingObserver(val viewModel: HomeFragmentViewModel) :
    DisposableObserver<ASAPBookingResponse>() {

    override fun onComplete() {
    }

    override fun onNext(t: ASAPBookingResponse) {
        viewModel.hideDialog()
        try {
            // Both keys are forced non-null, so a response without a booking key throws here and
            // ends in the catch block's toast, and no timer is started.
            HomeFragment.bookingKey = t.bookingRequest!!.key!!
            PreferenceConnector.writeString(viewModel.mContext, "bookingkey", t.bookingRequest!!.key!!)
            val dateFormat = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            val dateFormat2 = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")

            // Formatting now in the UK zone and parsing it back with the default-zone formatter
            // gives a Date carrying UK wall-clock time in the device zone; 14:00 in the UK becomes
            // 14:00 local.
            dateFormat.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
            println("Mlog: ${aDateTime.time} ${dateFormat2.parse(dateFormat.format(MyApp.currntDateTime.time))}")
            // Seconds from that UK wall-clock now to the pickup; a pickup 30 minutes ahead gives
            // 1800.
            val total = (MyApp.pickupDateTime.timeInMillis - dateFormat2.parse(dateFormat.format(MyApp.currntDateTime.time)).time) / 1000
            println("ALog: $total")

            var case1 = false
            var case2 = false
            var case3 = false
            // Three boundaries are built on the current date: 3 AM, 7 AM and 8 PM (HOUR 8 with PM
            // is 20:00). Milliseconds stay as Calendar.getInstance() set them.
            val NoSearchTime1 = Calendar.getInstance()
            NoSearchTime1[Calendar.DATE] = MyApp.currntDateTime[Calendar.DATE]
            NoSearchTime1[Calendar.MONTH] = MyApp.currntDateTime[Calendar.MONTH]
            NoSearchTime1[Calendar.YEAR] = MyApp.currntDateTime[Calendar.YEAR]
            NoSearchTime1[Calendar.AM_PM] = Calendar.AM
            NoSearchTime1[Calendar.HOUR] = 3
            NoSearchTime1[Calendar.MINUTE] = 0
            NoSearchTime1[Calendar.SECOND] = 0

            val NoSearchTime2 = Calendar.getInstance()
            NoSearchTime2[Calendar.DATE] = MyApp.currntDateTime[Calendar.DATE]
            NoSearchTime2[Calendar.MONTH] = MyApp.currntDateTime[Calendar.MONTH]
            NoSearchTime2[Calendar.YEAR] = MyApp.currntDateTime[Calendar.YEAR]
            NoSearchTime2[Calendar.AM_PM] = Calendar.AM
            NoSearchTime2[Calendar.HOUR] = 7
            NoSearchTime2[Calendar.MINUTE] = 0
            NoSearchTime2[Calendar.SECOND] = 0

            val NoSearchTime3 = Calendar.getInstance()
            NoSearchTime3[Calendar.DATE] = MyApp.currntDateTime[Calendar.DATE]
            NoSearchTime3[Calendar.MONTH] = MyApp.currntDateTime[Calendar.MONTH]
            NoSearchTime3[Calendar.YEAR] = MyApp.currntDateTime[Calendar.YEAR]
            NoSearchTime3[Calendar.AM_PM] = Calendar.PM
            NoSearchTime3[Calendar.HOUR] = 8
            NoSearchTime3[Calendar.MINUTE] = 0
            NoSearchTime3[Calendar.SECOND] = 0
            println("ALog: pickup" + MyApp.pickupDateTime.time)

            println("ALog: current" + MyApp.currntDateTime.time)
            println("ALog: 3am" + NoSearchTime1.time)
            println("ALog: 7am" + NoSearchTime2.time)
            println("ALog: 20pm" + NoSearchTime3.time)
            // Pick the search flow by pickup time slot: 3am-7am, 7am-8pm, or otherwise
            if (MyApp.pickupDateTime.time.after(NoSearchTime1.time) && MyApp.pickupDateTime.time.before(NoSearchTime2.time)) {
                case1 = true
            } else if (MyApp.pickupDateTime.time.after(NoSearchTime2.time) && MyApp.pickupDateTime.time.before(NoSearchTime3.time)) {
                case2 = true
            } else {
                // Comparisons are strict, so pickups from 8 PM to 3 AM, and any pickup not
                // strictly inside either window, land here.
                case3 = true
            }

            // Only the 3–7 AM branch and the last branch call CheckDriverStatus. Every branch
            // reopens the dialog, clears shown and replaces viewModel.timer with one running 60 s
            // that ticks every asap_drivers_step_size seconds.
            if (case1) {
                println("ALog: 3t07")
                viewModel.showDialog()
                viewModel.CheckDriverStatus()
                viewModel.shown = false
                viewModel.timer = AsapPollingTimer(this, 60000, MyApp.asap_drivers_step_size * 1000L)
                viewModel.timer!!.start()
            } else if (case2) {
                println("ALog: 7to20")
                viewModel.showDialog()
                viewModel.shown = false
                viewModel.timer = AsapLoggingTimer(this, 60000, MyApp.asap_drivers_step_size * 1000L)
                viewModel.timer!!.start()
            } else if (case3) {
                println("ALog: 20to3")
                println("ALog: else")
                viewModel.showDialog()
                viewModel.CheckDriverStatus()
                viewModel.shown = false
                viewModel.timer = AsapSimpleTimer(this, 60000, MyApp.asap_drivers_step_size * 1000L)
                viewModel.timer!!.start()
            }
        } catch (e: Exception) {
            e.toString().toast(viewModel.mContext)
            println("Home asapBooking Exception=" + e.toString())
            e.printStackTrace()
        }
    }

    /**
     * The dialog is always hidden and the raw error toasted first. The checks below only add a
     * more specific toast, and other error types get nothing more.
     */
    override fun onError(e: Throwable) {
        viewModel.hideDialog()
        e.toString().toast(viewModel.mContext)
        println("Home asapBooking onError=" + e.toString())
        when (e) {
            is HttpException -> {
                // The error body is read as text and its message field toasted; a body that is not
                // JSON is skipped silently.
                val body = e.response()!!.errorBody()
                val responseBody = body!!.string()
                try {
                    val jsonObject = JSONObject(responseBody)
                    jsonObject.optString("message").toast(viewModel.mContext)
                } catch (e: JSONException) {
                }
            }
            is NoConnectivityException -> {
                e.message!!.toast(viewModel.mContext)
            }
            is UnknownHostException -> {
                viewModel.mContext.getString(R.string.network_unavailable).toast(viewModel.mContext)
            }
            is ConnectException -> {
                e.message!!.toast(viewModel.mContext)
            }
        }
    }

}
