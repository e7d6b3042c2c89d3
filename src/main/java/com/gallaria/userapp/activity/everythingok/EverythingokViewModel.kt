/*
 * Backs the booking confirmation screen. It wires the header's back and edit controls, and when
 * the confirm button is pressed it checks the terms box and then either submits the booking or
 * closes the booking flow. callNext makes that choice by placing the pickup time in one of three
 * bands on the pickup's date, 03:00–07:00, 07:00–20:00 or the rest. It then compares the seconds
 * left before pickup against a limit from MyApp that depends on the band. If enough time is left,
 * normalBooking posts the shared mapBookingRequest, saves the returned payment token and booking
 * key in preferences, and opens the payment screen. If not, the three earlier booking screens,
 * held in top-level context variables, are finished and search flags are set.
 */
package com.gallaria.userapp.activity.everythingok

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.booking_details.bookingDetailContext
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.contact_details.contactLuggageContext
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.activity.passengerluggage.passengerLuggageContext
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.fragment.HomeFragment
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.normal_booking_response.NormalBookingResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Looks up views in the activity's layout during init, so it must be created after the activity's
 * content view is set.
 */
class EverythingokViewModel(private var mContext: EverythingokActivity) : BaseObservable() {

    lateinit var backArrow: ImageView

    lateinit var editLayout: LinearLayout

    /**
     * Assigned from a successful booking response in normalBooking and also written to preferences
     * under "paymentToken".
     */
    var paymentToken: String? = ""

    var bookingKey: String? = null

    /**
     * Created on the first showDialog call and reused after that; hideDialog does nothing while it
     * is still null.
     */
    private var dialog: ProgressDialog? = null

    private var mApiInterface: ApiInterface? = null

    init {
        paymentToken=""
        mApiInterface = AppClient().getClient(mContext).create(ApiInterface::class.java)
        backArrow = mContext.findViewById<View>(R.id.topHeader)
            .findViewById<ImageView>(R.id.backArrow)

        // Leaving this step runs the activity's back handling and also finishes it.
        backArrow.setOnClickListener {
            mContext.onBackPressed()
            mContext.finish()
        }
        editLayout = mContext.findViewById<View>(R.id.topHeader)
            .findViewById<LinearLayout>(R.id.editLayout)

        // Editing asks for confirmation first; only "yes" closes this screen and the three earlier
        // booking screens.
        editLayout.setOnClickListener {

            val dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)  // back press

            dialog.setContentView(R.layout.dialog_editbooking)

            val buttonYes: TextView = dialog.findViewById(R.id.yes)
            val imageClose: TextView = dialog.findViewById(R.id.no)

            buttonYes.setOnClickListener {
                dialog.dismiss()
                mContext.finish()
                contactLuggageContext!!.finish()
                passengerLuggageContext!!.finish()
                bookingDetailContext!!.finish()
            }
            imageClose.setOnClickListener {
                dialog.dismiss() }

            dialog.show()

        }

        // Resets the shared flag from EverythingokViewModelKt each time a view model is created.
        isComingFrom= false
    }

    /**
     * A single listener for the layout; it acts only on the confirm-and-pay button and ignores any
     * other view id.
     */
    fun OnClick(): View.OnClickListener {
        return View.OnClickListener {
            val id = it.id

            if(id == R.id.confirmAndpayBtn){

                // The checkbox is read at click time, so callNext always gets its current state.
                val mCheckBox = mContext.findViewById<CheckBox>(R.id.checkBox)
                val ischecked: Boolean = mCheckBox.isChecked
                callNext(ischecked)


            }
        }


    }

    /**
     * Reusing one ProgressDialog instance keeps repeated calls from stacking new dialogs.
     */
    private fun showDialog() {
        if (dialog == null)
        {
            dialog = AppUtil.createProgressDialog(mContext)
            dialog!!.show()
        }
        else
        {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        dialog?.dismiss()
    }


    /**
     * Submits the booking map with the stored API key; the response either moves on to payment or
     * shows the server's message.
     */
    fun normalBooking(){

        showDialog()
        var apiKey= PreferenceConnector.readString(mContext, "apiKey", "")

        // Only a non-empty promo code is added to the request, as voucher_code.
        if(promocodeValue.equals("")){

        } else {
            mapBookingRequest.put("voucher_code", promocodeValue)

        }

        val observable = mApiInterface?.normalBooking(mapBookingRequest, apiKey!!)
        System.out.println("Vias MAP-----------:"+mapBookingRequest)
        // The request runs on a new thread and results come back on the main thread, because the
        // callbacks touch dialogs, toasts and activities.
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NormalBookingResponse>() {
                override fun onNext(response: NormalBookingResponse) {
                    hideDialog()
                    // Only status 200 counts as success; any other status, or a missing one, goes
                    // to the message toast.
                    if (response.status != null && response.status == 200) {

                        paymentToken = response.booking!!.payment!!.paymentToken

                        PreferenceConnector.writeString(mContext, "paymentToken", paymentToken!!)

                        // The key is saved only to preferences, under "bookingkey"; the bookingKey
                        // field is not changed here.
                        PreferenceConnector.writeString(mContext, "bookingkey", response.booking!!.key!!)
                        val intent = Intent(mContext, PaymentDetailsActivity::class.java)
                        mContext.startActivity(intent)
                        // Finishing after the payment screen starts removes this step from the
                        // back stack.
                        mContext.finish()

                    } else {

                        toast(response.message!!, mContext)

                    }

                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    // For HTTP errors the body is parsed as JSON and its "message" is shown; a
                    // body that is not valid JSON falls back to the generic try-again text.
                    if (e is HttpException) {
                        val msgError = e.response()!!.errorBody()!!.string()
                        try {
                            val jsonObjErr = JSONObject(msgError)
                            toast(jsonObjErr.optString("message"), mContext)

                        } catch (e: JSONException) {
                            toast(mContext.getString(R.string.tryagain), mContext)
                        }

                    } else if (e is NoConnectivityException) {
                        // Each error shows a toast.
                        toast(e.message!!, mContext)
                    } else if (e is UnknownHostException) {
                        toast(mContext.getString(R.string.network_unavailable), mContext)
                    } else if (e is ConnectException) {
                        toast(e.message!!, mContext)
                    } else {
                        // Any other error shows its own message, or the network-unavailable text
                        // when it has none.
                        toast(e.message ?: mContext.getString(R.string.network_unavailable), mContext)
                    }
                }

                override fun onComplete() {
                }
            })

    }

    /**
     * Checks consent, then sends the booking or closes the flow depending on the pickup's time
     * band. An unticked box only turns both labels red.
     */
    fun callNext(ischecked : Boolean) {
        var verticalCanCheck = -1

        if (ischecked) {

            // Putting back the normal colours clears any red left by an earlier unticked attempt.
            mContext.findViewById<TextView>(R.id.checkBoxText).setTextColor(mContext.resources.getColor(R.color.very_light_grey))
            mContext.findViewById<TextView>(R.id.txtchecksec).setTextColor(mContext.resources.getColor(R.color.black_text_color))

            try {

                val sdf = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
                val sdf2 = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")

                // The current time is formatted in the MyApp.UK_TIMEZONE zone and parsed back in
                // the device zone, so the Date carries that zone's wall-clock time. For example,
                // if that zone is two hours behind the device, a device time of 12:00 becomes
                // 10:00.
                sdf.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)

                System.out.println("Mlog: "+ aDateTime.time.toString() +" "+sdf2.parse(sdf.format(MyApp.currntDateTime.time)))

                // Whole seconds from the adjusted now to pickup, negative once pickup has passed.
                // For example, pickup 14:30:00 with an adjusted now of 14:00:00 gives 1800.
                var secDiff = (MyApp.pickupDateTime.timeInMillis -  sdf2.parse(sdf.format(MyApp.currntDateTime.time)).time)/1000

                System.out.println("ALog: "+secDiff)

                // Each bound takes the current moment and overwrites its day, month and year with
                // the pickup's, then sets the time of day.
                var _3amCal = Calendar.getInstance()
                _3amCal!!.set(Calendar.DATE, MyApp.pickupDateTime.get(Calendar.DATE))
                _3amCal!!.set(Calendar.MONTH, MyApp.pickupDateTime.get(Calendar.MONTH))
                _3amCal!!.set(Calendar.YEAR, MyApp.pickupDateTime.get(Calendar.YEAR))
                // AM_PM 0 with HOUR 3 gives 03:00 on the pickup's date.
                _3amCal!!.set(Calendar.AM_PM,0)
                _3amCal!!.set(Calendar.HOUR, 3)
                _3amCal!!.set(Calendar.MINUTE, 0)
                _3amCal!!.set(Calendar.SECOND, 0)

                var _7amCal = Calendar.getInstance()
                _7amCal!!.set(Calendar.DATE, MyApp.pickupDateTime.get(Calendar.DATE))
                _7amCal!!.set(Calendar.MONTH, MyApp.pickupDateTime.get(Calendar.MONTH))
                _7amCal!!.set(Calendar.YEAR, MyApp.pickupDateTime.get(Calendar.YEAR))
                _7amCal!!.set(Calendar.AM_PM,0)
                _7amCal!!.set(Calendar.HOUR, 7)
                _7amCal!!.set(Calendar.MINUTE, 0)
                _7amCal!!.set(Calendar.SECOND, 0)


                var _20pmCal = Calendar.getInstance()
                _20pmCal!!.set(Calendar.DATE, MyApp.pickupDateTime.get(Calendar.DATE))
                _20pmCal!!.set(Calendar.MONTH, MyApp.pickupDateTime.get(Calendar.MONTH))
                _20pmCal!!.set(Calendar.YEAR, MyApp.pickupDateTime.get(Calendar.YEAR))
                // AM_PM 1 with HOUR 8 gives 20:00.
                _20pmCal!!.set(Calendar.AM_PM,1)
                _20pmCal!!.set(Calendar.HOUR, 8)
                _20pmCal!!.set(Calendar.MINUTE, 0)
                _20pmCal!!.set(Calendar.SECOND, 0)

                System.out.println("ALog: pickup"+MyApp.pickupDateTime.time)
                System.out.println("ALog: current"+MyApp.currntDateTime.time)
                System.out.println("ALog: 3am"+_3amCal!!.time)
                System.out.println("ALog: 7am"+_7amCal!!.time)
                System.out.println("ALog: 20pm"+_20pmCal!!.time)

                // after() and before() are strict. A pickup at exactly 07:00 or 20:00 falls into
                // case 2. All three bounds use the pickup's date.
                if((MyApp.pickupDateTime.time.after(_3amCal!!.time) && MyApp.pickupDateTime.time.before(_7amCal!!.time)))
                    // Band 0 is early morning, 1 is daytime, and 2 covers every other pickup time
                    // on that date, from midnight to 03:00 and from 20:00 on.
                    verticalCanCheck = 0
                else if ((MyApp.pickupDateTime.time.after(_7amCal!!.time) && MyApp.pickupDateTime.time.before(_20pmCal!!.time)))
                    verticalCanCheck = 1
                else
                    verticalCanCheck = 2

                // From time 3am - 7am
                if (verticalCanCheck == 0){
                    System.out.println("ALog: 3t07")

                    // When pickup is nearer than the early-morning limit, no request is sent. The
                    // flow is closed with the home screen's bookingKey set to "0". For example,
                    // with a limit of 3600, a pickup 1800 seconds away takes this branch.
                    if(secDiff < MyApp.limit_time_before_booking_day) {

                        fromToconfirmaPay = "confirmpay"
                        HomeFragment.bookingKey = "0"
                        mContext.finish()
                        contactLuggageContext!!.finish()
                        passengerLuggageContext!!.finish()
                        bookingDetailContext!!.finish()
                        // finish() only schedules the screens to close, so this flag is already
                        // set before any of them is destroyed.
                        PreferenceConnector.setISSEARCH(true)
                    }
                    else{
                        normalBooking()
                    }
                } // From time 7am - 20pm
                else if (verticalCanCheck == 1){
                    System.out.println("ALog: 7to20")

                    // Daytime pickups use asap_interval as the minimum lead time; the short-notice
                    // outcome is the same as in the other bands.
                    if(secDiff < MyApp.asap_interval) {
                        fromToconfirmaPay = "confirmpay"
                        HomeFragment.bookingKey = "0"
                        mContext.finish()
                        contactLuggageContext!!.finish()
                        passengerLuggageContext!!.finish()
                        bookingDetailContext!!.finish()
                        PreferenceConnector.setISSEARCH(true)
                    }
                    else{
                        normalBooking()
                    }
                }

                // for booking between 8pm to 3am
                else {
                    System.out.println("ALog: 20to3")
                    System.out.println("ALog: else")

                    // Night pickups, including those just after midnight, are checked against
                    // limit_time_before_booking_night.
                    if(secDiff < MyApp.limit_time_before_booking_night) {
                        fromToconfirmaPay = "confirmpay"
                        HomeFragment.bookingKey = "0"
                        mContext.finish()
                        contactLuggageContext!!.finish()
                        passengerLuggageContext!!.finish()
                        bookingDetailContext!!.finish()
                        PreferenceConnector.setISSEARCH(true)
                    }
                    else{
                        normalBooking()
                    }
                }

            } catch (e : Exception){
                // Any exception in the routing above, such as a failed date parse, is only
                // printed, and the screen stays as it is.
                e.printStackTrace()
            }

        } else {
            // Both consent labels turn red, and no request is made until the box is ticked.
            mContext.findViewById<TextView>(R.id.checkBoxText).setTextColor(mContext.resources.getColor(R.color.red))
            mContext.findViewById<TextView>(R.id.txtchecksec).setTextColor(mContext.resources.getColor(R.color.red))

        }
    }


}
