/*
 * Runs the dashboard screen. onCreate binds the layout to a DashboardViewModel and registers the
 * activity itself as the layout's DashboardCallBack. It then rebuilds the shared calendars in the
 * stored time zone, requests the ad list with the stored API key and starts LocationService. Each
 * click handler writes global flags on PreferenceConnector, and sometimes clears
 * HomeFragment.bookingKey, before launching the next screen; most handlers also finish the
 * dashboard. The JobScheduler helpers build jobs that run MyJobService, and the top-level
 * calendars at the end of the file are shared state that setTimeZoneObj replaces.
 */
package com.gallaria.userapp.activity.dashboard

import android.app.Activity
import android.app.Dialog
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.activity.bookinghistory.rating.BookingRatingActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.activity.referafriend.ReferAndEarnActivity
import com.gallaria.userapp.adapter.DashboardAdsAdapter
import com.gallaria.userapp.databinding.ActivityDashboardBinding
import com.gallaria.userapp.fragment.HomeFragment
import com.gallaria.userapp.retrofit.api_response.dashboard_response.DataItem
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.service.MyJobService
import com.gallaria.userapp.service.SocketMessageHandler
import com.gallaria.userapp.utill.PreferenceConnector
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DashboardActivity : AppCompatActivity(), DashboardCallBack {

    private val TAG: String = DashboardActivity::class.java.simpleName

    var dotscount: Int = 0
    var adapter: DashboardAdsAdapter? = null

    var mBiniding: ActivityDashboardBinding? = null

    var viewModel: DashboardViewModel? = null
    var apikey = ""
    /**
     * Sent by onClickLeaveaReviewDriver as the "booking_id" extra with whatever value it holds,
     * null included.
     */
    var BookingKey: String? = null
    var models: ArrayList<DataItem> = ArrayList<DataItem>()

    /**
     * Next id for scheduleJob. It is post-incremented, so ids start at 0 and each job scheduled by
     * this instance gets a new one, because JobScheduler replaces a pending job that shares an id.
     */
    private var jobId = 0
    /**
     * Assigned in onCreate, so scheduleJob must not run before onCreate or reading this lateinit
     * property throws.
     */
    private lateinit var serviceComponent: ComponentName
    private var handler: SocketMessageHandler? = null
    /**
     * Holds the last warning dialog built by alertDialog; each call replaces it with a new Dialog.
     */
    var dialog4: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBiniding = DataBindingUtil.setContentView<ActivityDashboardBinding>(this, R.layout.activity_dashboard)
        handler = SocketMessageHandler(this)
        serviceComponent = ComponentName(this, MyJobService::class.java)


        // Runs before the view model is built and the ads request starts, so the shared calendars
        // already carry the chosen zone for the rest of onCreate.
        setTimeZoneObj()

        viewModel = DashboardViewModel(this)
        mBiniding!!.viewModel = viewModel
        mBiniding!!.callback = this
        apikey = PreferenceConnector.readString(this, "apiKey", "")!!
        // Reset on each creation; onClickBack is the only path here that sets it to true.
        PreferenceConnector.OPEN_MENU = false

        mBiniding!!.viewModel!!.getAdsListApiCall(apikey)
        // Called on every onCreate; if the service is already running, Android delivers another
        // onStartCommand to it rather than creating a second instance.
        val i = Intent(this, LocationService::class.java)
        startService(i)
    }

    /**
     * Booking opens only when card_active holds exactly "true" (case-sensitive). Any other value,
     * or a missing key, shows the add-payment dialog and keeps the dashboard open.
     */
    override fun onClickBookForNow() {
        System.out.println("Everything = " + PreferenceConnector.readString(this, "card_active", ""))
        if (PreferenceConnector.readString(this, "card_active", "").equals("true")) {
            // onClickBookForLater sets the same flags except BOOK_NOW false, and it skips the card
            // check.
            PreferenceConnector.BOOK_NOW = true
            PreferenceConnector.BOOK_NOW_EDIT = false
            PreferenceConnector.ISSEARCH = true
            HomeFragment.bookingKey = null
            val intent = Intent(this@DashboardActivity, MainActivity::class.java)
            // CLEAR_TOP with NEW_TASK, followed by finish(), leaves no dashboard behind, so Back
            // from MainActivity does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            // Arguments follow alertDialog's order: add_payment is the button text, for_short_n
            // the message, and the green border drawable becomes the warning background.
            alertDialog(resources.getString(R.string.add_payment), resources.getDrawable(R.drawable.bg_green_boarder), this, resources.getString(R.string.for_short_n))
        }



    }

    override fun onClickBookForLater() {
        PreferenceConnector.BOOK_NOW = false
        PreferenceConnector.BOOK_NOW_EDIT = false
        HomeFragment.bookingKey = null
        PreferenceConnector.ISSEARCH = true
        val intent = Intent(this@DashboardActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onClickShareRefer() {
        val intent = Intent(this@DashboardActivity, ReferAndEarnActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onClickAddCard() {
        // Also set by onClickVoucher and the dialog's OK button. onClickShareRefer opens the same
        // referral screen without setting it.
        PreferenceConnector.DASHBOARD = true
        val intent = Intent(this@DashboardActivity, AddCardInAppActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onClickBack() {
        // OPEN_MENU, cleared in onCreate, is set to true only on this path.
        PreferenceConnector.OPEN_MENU = true
        PreferenceConnector.ISSEARCH = true
        val intent = Intent(this@DashboardActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onClickVoucher() {
        PreferenceConnector.DASHBOARD = true
        val intent = Intent(this@DashboardActivity, ReferAndEarnActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Unlike the other handlers, this one neither adds flags nor finishes, so Back from the rating
     * screen returns here.
     */
    override fun onClickLeaveaReviewDriver() {
        val intent = Intent(this@DashboardActivity, BookingRatingActivity::class.java)
        intent.putExtra("booking_id",BookingKey)
        startActivity(intent)
    }
    fun alertDialog(
        btnText: String,
        buttonbgBorder: Drawable,
        activity: Activity,
        msg: String
    ) {
        dialog4 = Dialog(activity)
        dialog4!!.setContentView(R.layout.layout_small_warning)
        // A transparent window background lets the layout's bordered background show as the
        // dialog's visible shape.
        dialog4!!.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val laywarning: LinearLayout = dialog4!!.findViewById(R.id.lay_warning)
        laywarning.setBackground(buttonbgBorder)

        val address: TextView = dialog4!!.findViewById(R.id.tv_msg_txt)
        address.text = msg

        dialog4!!.findViewById<TextView>(R.id.tv_ok).text = btnText

        // OK dismisses the dialog, flags the dashboard origin, opens PaymentActivity and finishes
        // the dashboard.
        dialog4!!.findViewById<LinearLayout>(R.id.button_ok).setOnClickListener {
            dialog4!!.dismiss()
            PreferenceConnector.DASHBOARD = true
            val intent = Intent(this@DashboardActivity, PaymentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        dialog4!!.show()
    }
    /**
     * Picks the US zone only when app_timezone equals MyApp.US_TIMEZONE exactly; any other value,
     * including a missing key, falls back to the UK zone.
     */
    fun setTimeZoneObj() {

        if (PreferenceConnector.readString(this, "app_timezone", "").equals(MyApp.US_TIMEZONE)) {
            // The zone is set on the current aDateTime first, because the next lines read it back
            // to build the replacements.
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
        } else {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
        }
        // Each getInstance call returns a new calendar set to the current moment in that zone, so
        // any date earlier stored in these shared calendars is lost.
        aDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        calJourney = Calendar.getInstance(aDateTime.getTimeZone())
        calReturnJourney = Calendar.getInstance(aDateTime.getTimeZone())
        calJourneyTime = Calendar.getInstance(aDateTime.getTimeZone())
        MyApp.pickupDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        MyApp.currntDateTime = Calendar.getInstance(aDateTime.getTimeZone())

    }

    override fun onDestroy() {
        // Clears the view model's disposables before the activity is torn down; the ?. chain skips
        // this if no view model was built.
        viewModel?.disposables?.clear()
        super.onDestroy()
    }
    override fun onStart() {
        super.onStart()
    }

    /**
     * Schedules MyJobService under a fixed id, so a later call replaces the pending job rather
     * than adding one. The job runs only while the device is charging and on an unmetered network.
     */
    fun startJob() {
        val mServiceComponent = ComponentName(this, MyJobService::class.java)
        val builder = JobInfo.Builder(0xc, mServiceComponent)
        builder.setRequiresCharging(true)
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        val info = builder.build()
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val resultCode = scheduler.schedule(info)
        // schedule returns RESULT_SUCCESS or RESULT_FAILURE, and the result is only logged.
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.d(TAG, "---------Job scheduled!")
        } else {
            Log.d(TAG, "--------Job not scheduled")
        }
    }


    /**
     * The job may start at once and must run within the deadline: delayTime 15 × 1000 ms gives a
     * 15000 ms override deadline. It runs on any network and needs neither idle nor charging.
     */
    private fun scheduleJob() {
        val jobInfo: JobInfo.Builder = JobInfo.Builder(
            jobId++,
            this.serviceComponent
        )
        val delayTime: Int = 15
        with(jobInfo) {
            setMinimumLatency(0 * TimeUnit.SECONDS.toMillis(1))
            setOverrideDeadline(delayTime * TimeUnit.SECONDS.toMillis(1))
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            val extras: PersistableBundle = PersistableBundle()
            // The job's extras carry 2 × 1000 = 2000 ms under WORK_DURATION_KEY.
            extras.putLong(
                PreferenceConnector.WORK_DURATION_KEY,
                2 * TimeUnit.SECONDS.toMillis(1)
            )
            setRequiresDeviceIdle(false)
            setRequiresCharging(false)
            setExtras(extras)
        }
        Log.d(TAG, "--------Scheduling job")
        val tm = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        tm.schedule(jobInfo.build())
    }

    /**
     * Cancels every job this app has scheduled, not only those scheduled from this activity.
     */
    private fun cancelAllJobs() {
        val tm = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        tm.cancelAll()
    }

    /**
     * Cancels only the first job in the pending list, if there is one; when several are pending,
     * the rest stay scheduled.
     */
    private fun finishJob() {
        val scheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        val alljobs = scheduler.allPendingJobs
        if (alljobs.size > 0) {
            val myJobInfo = alljobs.first()
            scheduler.cancel(myJobInfo.id)
        }
    }

}

/**
 * Top-level and process-wide: any code can read or replace these. setTimeZoneObj reassigns all
 * four to new instances, so code still holding an old reference keeps the old calendar.
 */
var aDateTime  = Calendar.getInstance()
var calJourney = Calendar.getInstance()
var calReturnJourney = Calendar.getInstance()
var calJourneyTime = Calendar.getInstance()
