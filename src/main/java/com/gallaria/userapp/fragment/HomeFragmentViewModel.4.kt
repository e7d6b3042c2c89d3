package com.gallaria.userapp.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.call_in_progress.CallDriverActivity
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.adapterrow.dropOffAddress
import com.gallaria.userapp.adapterrow.passengerName
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.utill.toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

// Driver-search timing logic, the contact dialogs for the driver and the office, the
// internet connectivity check, and the on-the-way driver dialog. It uses these members
// declared elsewhere in the class:
//   val drivermobile: String
//   val bookingKey: String
//   fun asapBooking()
//   fun checkTimeFiveMinute()
class HomeFragmentViewModel(val mContext: MainActivity, private val fContext: HomeFragment, var binding: FragmentMapBinding) : BaseObservable(), OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveListener{

    private var officeNumber: String? = null
    var driverrname: String? = null
    /**
     * This starts at 0.0, so the rating bar shows no stars until a rating is assigned.
     */
    private var driverrating: Double = 0.toDouble()
    private var destinationaddress: String? = null
    var pickupAddress: String?=null
    private var onThewayDriverCar: String? = null




    /*****************************************************************/
    //check time setup start
    /***************************************************************/

    fun searchDriver(){
        val laypickuptime = binding.layPickupTime
        // INVISIBLE keeps the pickup-time row's layout space, whereas GONE would collapse it.
        laypickuptime.visibility = View.INVISIBLE
        checkTimeFiveMinute()
        val df = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val sdf = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        df.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        // df renders the current instant as wall-clock time in MyApp.UK_TIMEZONE, and sdf re-reads
        // that text in the device zone. The result is UK local time expressed as a device-local
        // Date, which makes it comparable with pickupDateTime. The "a" marker must stay in both
        // patterns, because "hh" is a 12-hour field and AM/PM would be lost without it.
        println("Mlog: " + aDateTime.time.toString() + " " + sdf.parse(df.format(MyApp.currntDateTime.time)))
        // This logs the seconds until pickup. For example, a pickup at 10:30:00 with a UK time of
        // 10:00:00 logs 1800, and a pickup already past logs a negative number.
        println("ALog: " + (MyApp.pickupDateTime.timeInMillis - sdf.parse(df.format(MyApp.currntDateTime.time)).time) / 1000)
        //3am calendar
        val threeAm = Calendar.getInstance()
        // The date comes from currntDateTime and not from the pickup, so a pickup on any other day
        // fails both windows and falls to else.
        threeAm.set(Calendar.DAY_OF_MONTH, MyApp.currntDateTime.get(Calendar.DAY_OF_MONTH))
        threeAm.set(Calendar.MONTH, MyApp.currntDateTime.get(Calendar.MONTH))
        threeAm.set(Calendar.YEAR, MyApp.currntDateTime.get(Calendar.YEAR))
        threeAm.set(Calendar.AM_PM, Calendar.AM)
        // HOUR is the 12-hour field, so it only means 03:00 together with AM_PM set to AM.
        // Milliseconds are never reset, so each boundary keeps the current instant's millisecond.
        threeAm.set(Calendar.HOUR, 3)
        threeAm.set(Calendar.MINUTE, 0)
        threeAm.set(Calendar.SECOND, 0)
        //7am calendar
        val sevenAm = Calendar.getInstance()
        sevenAm.set(Calendar.DAY_OF_MONTH, MyApp.currntDateTime.get(Calendar.DAY_OF_MONTH))
        sevenAm.set(Calendar.MONTH, MyApp.currntDateTime.get(Calendar.MONTH))
        sevenAm.set(Calendar.YEAR, MyApp.currntDateTime.get(Calendar.YEAR))
        sevenAm.set(Calendar.AM_PM, Calendar.AM)
        sevenAm.set(Calendar.HOUR, 7)
        sevenAm.set(Calendar.MINUTE, 0)
        sevenAm.set(Calendar.SECOND, 0)
        //20pm calendar
        val twentyPm = Calendar.getInstance()
        twentyPm.set(Calendar.DAY_OF_MONTH, MyApp.currntDateTime.get(Calendar.DAY_OF_MONTH))
        twentyPm.set(Calendar.MONTH, MyApp.currntDateTime.get(Calendar.MONTH))
        twentyPm.set(Calendar.YEAR, MyApp.currntDateTime.get(Calendar.YEAR))
        twentyPm.set(Calendar.AM_PM, Calendar.PM)
        // HOUR 8 with PM gives 20:00 on the current day.
        twentyPm.set(Calendar.HOUR, 8)
        twentyPm.set(Calendar.MINUTE, 0)
        twentyPm.set(Calendar.SECOND, 0)
        // applying logic
        val pickup3to7 = MyApp.pickupDateTime.time.after(threeAm.time) && MyApp.pickupDateTime.time.before(sevenAm.time) //3am to 7 am
        val pickup7to20 = MyApp.pickupDateTime.time.after(sevenAm.time) && MyApp.pickupDateTime.time.before(twentyPm.time) //7am to 20 pm
        println("ALog: " + "pickup" + MyApp.pickupDateTime.time)
        println("ALog: " + "current" + MyApp.currntDateTime.time)
        println("ALog: " + "3am" + threeAm.time)
        println("ALog: " + "7am" + sevenAm.time)
        println("ALog: " + "20pm" + twentyPm.time)

        // Each branch calls asapBooking(). The branches differ only in the log tag they print.
        when {
            pickup3to7 -> {
                println("ALog: 3t07")
                asapBooking()
            }
            pickup7to20 -> {
                println("ALog: 7to20")
                asapBooking()
            }

            else -> {
                println("ALog: else")
                asapBooking()
            }
        }
    }
    /*****************************************************************/
    //check time setup end
    /***************************************************************/


    private fun contactDriverDialog() {
        val laycontactdriver = binding.laycontactdriver
        laycontactdriver.visibility = View.VISIBLE
        val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
        toolbar.visibility = View.GONE
        val tvDriverNamecd = binding.contactdriver.findViewById<TextView>(R.id.tvDriverNamecd)
        tvDriverNamecd.text = driverrname

        val btnStartCallcd = binding.contactdriver.findViewById<TextView>(R.id.btnStartCallcd)
        btnStartCallcd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isConnectingToInternet(mContext)) {
                    val tv_driver_name = mContext.findViewById<TextView>(R.id.tvDriverName)
                    tv_driver_name.text = driverrname
                    val laydriverinfoview = mContext.findViewById<LinearLayout>(R.id.driverInfoView)
                    laydriverinfoview.visibility = View.VISIBLE

                    val layrequestcancelbooking =
                        mContext.findViewById<RelativeLayout>(R.id.rlrequestCancelbooking)
                    layrequestcancelbooking.visibility = View.VISIBLE
                    val laycontactoffice = mContext.findViewById<CardView>(R.id.flow1)
                    laycontactoffice.visibility = View.GONE
                    // The receiving activity reads these extras by key name, so the keys must stay
                    // exactly as written.
                    val intent = Intent(mContext, CallDriverActivity::class.java)
                    intent.putExtra("drivermobile", drivermobile)
                    intent.putExtra("passengername", passengerName)
                    intent.putExtra("pickupaddress", pickupAddress)
                    intent.putExtra("dropaddress", dropOffAddress)
                    intent.putExtra("bookingKey", bookingKey)
                    mContext.startActivity(intent)

                    val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
                    toolbar.visibility = View.VISIBLE
                    val laycontactdriver = binding.laycontactdriver
                    laycontactdriver.visibility = View.GONE
                } else {
                    "No Internet Connection".toast(mContext)
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+441632960000"))
                    fContext.startActivity(intent)
                }
            }
        })

        val btnCancelcd = binding.contactdriver.findViewById<TextView>(R.id.btnCancelcd)
        btnCancelcd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
                toolbar.visibility = View.VISIBLE
                val laycontactdriver = binding.laycontactdriver
                laycontactdriver.visibility = View.GONE

            }
        })
    }

    /**
     * Shows the office contact dialog. Back and outside taps dismiss it because it is cancelable.
     */
    internal fun contactOfficeDialog() {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This throws if the dialog has no window. The transparent background lets the dialog
        // layout's own shape show instead of the default frame.
        Objects.requireNonNull(dialog.window)!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_contact_office)
        val btnStartCall = dialog.findViewById<TextView>(R.id.btnStartCall)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val phoneno = dialog.findViewById<TextView>(R.id.tv_phone_no_office)
        phoneno.text = officeNumber


        btnStartCall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isConnectingToInternet(mContext)) {
                    val tv_driver_name = mContext.findViewById<TextView>(R.id.tvDriverName)
                    tv_driver_name.text = driverrname
                    val laydriverinfoview = mContext.findViewById<LinearLayout>(R.id.driverInfoView)
                    laydriverinfoview.visibility = View.VISIBLE

                    val layrequestcancelbooking =
                        mContext.findViewById<RelativeLayout>(R.id.rlrequestCancelbooking)
                    layrequestcancelbooking.visibility = View.VISIBLE
                    val laycontactoffice = mContext.findViewById<CardView>(R.id.flow1)
                    laycontactoffice.visibility = View.GONE

                    // Unlike the driver panel, this starts CallDriverActivity with no extras.
                    val intent = Intent(mContext, CallDriverActivity::class.java)
                    mContext.startActivity(intent)
                    // The dialog is dismissed only on the online path. When offline it stays open
                    // behind the phone call.
                    dialog.dismiss()
                } else {
                    "No Internet Connection".toast(mContext)
                    // With no connection, a direct phone call to this fixed number is placed
                    // through the fragment. ACTION_CALL needs the CALL_PHONE permission.
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "+441632960000"))
                    fContext.startActivity(intent)
                }
            }
        })

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false for an empty list.
     * This reflects link state, not whether a server is reachable.
     */
    fun isConnectingToInternet(context: Context): Boolean {

        val connectivity =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (connectivity != null) {
            val info = connectivity.allNetworkInfo

            if (info != null) {
                for (i in info) {
                    if (i.state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Fills the on-the-way panel from the fields stored on this class. Null fields show as empty
     * text.
     */
    private fun driverOnWayDialog() {
        val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
        toolbar.visibility = View.GONE

        val layontheway = binding.layontheway
        layontheway.visibility = View.VISIBLE
        val tvDriverNameD = binding.layonthewayid.findViewById<TextView>(R.id.tvDriverNameD)
        tvDriverNameD.text = driverrname

        val tvCarTypeD = binding.layonthewayid.findViewById<TextView>(R.id.tvCarTypeD)
        tvCarTypeD.text = onThewayDriverCar

        val tvLocationOneD = binding.layonthewayid.findViewById<TextView>(R.id.tvLocationOneD)
        tvLocationOneD.text = pickupAddress


        val tvLocationThreeD = binding.layonthewayid.findViewById<TextView>(R.id.tvLocationThreeD)
        tvLocationThreeD.text = destinationaddress

        // If setting the rating throws, the bar is hidden rather than left showing a stale value.
        try {
            val ratingBarD = binding.layonthewayid.findViewById<RatingBar>(R.id.ratingBarD)
            ratingBarD.rating = driverrating.toFloat()
        }catch (e: Exception){
            Log.e("EXCEPTION-----", "" + e)
            val ratingBarD = binding.layonthewayid.findViewById<RatingBar>(R.id.ratingBarD)
            ratingBarD.visibility = View.GONE
        }


        val infoBtn = binding.layonthewayid.findViewById<ImageView>(R.id.imgInfoD)
        infoBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(mContext, BookingHistoryDetailsActivity::class.java)
                // The concatenation forces the extra to be a String.
                intent.putExtra("booking_id", ""+bookingKey)
                mContext.startActivity(intent)
            }
        })

        val imgCallD = binding.layonthewayid.findViewById<ImageView>(R.id.imgCallD)
        imgCallD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                contactDriverDialog()
            }
        })

        val imgChatD = binding.layonthewayid.findViewById<ImageView>(R.id.imgChatD)
        imgChatD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // ACTION_SENDTO with an "sms:" URI opens a messaging app already addressed to the
                // driver.
                val uri = Uri.parse("sms:" + drivermobile)
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                mContext.startActivity(intent)
            }
        })


        // View map and Close do the same thing: they hide the panel and bring the toolbar back.
        val btnviewmapD = binding.layonthewayid.findViewById<TextView>(R.id.btnviewmapD)
        btnviewmapD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
                toolbar.visibility = View.VISIBLE
                binding.layontheway.visibility = View.GONE
            }
        })
        val btnCloseD = binding.layonthewayid.findViewById<TextView>(R.id.btnCloseD)
        btnCloseD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
                toolbar.visibility = View.VISIBLE
                binding.layontheway.visibility = View.GONE
            }
        })
    }



}
