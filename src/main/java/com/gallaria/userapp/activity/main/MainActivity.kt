/*
 * MainActivity is the home screen that hosts HomeFragment under a toolbar with a navigation drawer
 * whose header rows open the app's other screens. onCreate resets the shared booking globals,
 * wires the drawer toggle and header click handlers, and starts two network chains. clientApi
 * copies server settings into PreferenceConnector. userProfile fills the drawer header and then
 * always calls cardPaymentListApiCall, which stores card flags. Every Rx observer adds itself to
 * disposables in onStart, and onDestroy disposes them all. Before leaving, most header handlers
 * run HomeFragment.timer's onFinish.
 */
package com.gallaria.userapp.activity.main

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.application.ApplicationActivity
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.activity.clientsupport.tickets.TicketsActivity
import com.gallaria.userapp.activity.dashboard.DashboardActivity
import com.gallaria.userapp.activity.exit.ExitActivity
import com.gallaria.userapp.activity.login.LoginActivity
import com.gallaria.userapp.activity.news.NewsActivity
import com.gallaria.userapp.activity.notification.NotificationListingActivity
import com.gallaria.userapp.activity.ontheway.OnTheWayActivity
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.activity.payment.previous_payments.paymentActivityStatus
import com.gallaria.userapp.activity.profile.ProfileActivity
import com.gallaria.userapp.activity.referafriend.ReferAndEarnActivity
import com.gallaria.userapp.fragment.HomeFragment
import com.gallaria.userapp.fragment.dropPlace
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.fragment.pickUpPlace
import com.gallaria.userapp.fragment.pickupplaceAddress
import com.gallaria.userapp.fragment.returndropplaceAddress
import com.gallaria.userapp.fragment.returnpickplaceAddress
import com.gallaria.userapp.fragment.datTravel
import com.gallaria.userapp.fragment.dateroundtravel
import com.gallaria.userapp.fragment.timeTravel
import com.gallaria.userapp.fragment.timeroundtravel
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.payment_resp.CardListResponse
import com.gallaria.userapp.retrofit.api_response.profile.ProfileResponse
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingResponse
import com.gallaria.userapp.service.MyJobService
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.error
import com.gallaria.userapp.utill.toast
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONException
import org.json.JSONObject
import android.app.Activity

/**
 * These top-level values belong to the process, not to one activity instance, so they keep their
 * values across activity recreation; onCreate sets the three counts back to 0 each time this
 * screen is created.
 */
public var fromToconfirmaPay = ""
public var showDriverFoundDialod = false
public var no_of_passengers = 0
public var check_in_luggage = 0
public var small_luggage = 0
/**
 * Points at the live MainActivity so other code can reach it; onCreate sets it and onDestroy
 * clears it only if it still points to that same instance, so an older instance being destroyed
 * cannot wipe a newer one.
 */
public var mainActivity: Activity? = null

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {


    /**
     * True while the drawer is open (set by openDrawer) and false after it closes; the toolbar
     * navigation click opens the drawer only when this is exactly false.
     */
    var toolbarclick:Boolean?=false

    private lateinit var navView: NavigationView
    /**
     * Assigned in onCreate before openDrawer can run, because openDrawer and the drawer callbacks
     * both read it to change the home icon.
     */
    lateinit var toggle: ActionBarDrawerToggle

    private val TAG = MainActivity::class.java.simpleName
    /**
     * Created in onCreate before clientApi and userProfile are called; the three API methods
     * force-unwrap the call result, so they throw if this is still null.
     */
    private var mApiInterface: ApiInterface?=null


    /**
     * Created lazily on the first showDialog and then reused, so repeated calls never stack
     * several progress dialogs.
     */
    private var dialog: ProgressDialog? = null


    private var handler: Handler? = null
    private var serviceComponent: ComponentName? = null
    private var jobId: Int = 0

    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    /**
     * Tracks whether the lnrMybookings sub-list is expanded; it starts false, so the first tap
     * shows the list.
     */
    private var b: Boolean? = false

   /**
    * Read from the "push" intent extra; Bundle.getBoolean returns false when the key is absent.
    */
   private var push:Boolean=false

    /**
     * Collects every request observer so onDestroy can cancel them all in one call.
     */
    private val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Clears the shared booking state that the fragments fill in, so a newly created home
        // screen starts with no pick-up, drop-off, addresses, dates or times.
        pickUpPlace = null
        dropPlace = null
        mapBookingRequest.clear()

        mainActivity = this

        no_of_passengers = 0
        check_in_luggage = 0
        small_luggage = 0
        pickupplaceAddress = ""
         pickupplaceAddress = ""
         returndropplaceAddress = ""
          returnpickplaceAddress = ""
        timeTravel = ""
        datTravel = ""
        dateroundtravel = ""
        timeroundtravel = ""

        handler = Handler()
        serviceComponent = ComponentName(this, MyJobService::class.java)
        // The API client has to exist before clientApi (below) and userProfile (later) build their
        // requests from it.
        mApiInterface = AppClient().getClient(this@MainActivity).create(ApiInterface::class.java)
        toolbar_title.text = getString(R.string.ctlf)

        // Hides the toolbar's left and right areas; only the title and the home icon stay visible
        // on this screen.
        lay_left.visibility=View.GONE
        lay_right.visibility=View.GONE


        setSupportActionBar(toolbar)
        // The default action bar title is turned off because toolbar_title shows the text instead,
        // and the drawer callbacks switch that text.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        navView = findViewById<NavigationView>(R.id.nav_view)

        // Shows the progress dialog and starts the settings request; the dialog is hidden in that
        // request's onNext or onError.
        clientApi()

        // On close, the toggle restores the menu icon, the main title and toolbarclick=false; on
        // open, it hands off to openDrawer, which sets the back arrow and the menu title.
        toggle = object : ActionBarDrawerToggle(this@MainActivity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                toolbarclick=false
                error("onDrawerClosed")

                toolbar_title.text = getString(R.string.ctlf)

                var upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu, theme)
                toggle.setHomeAsUpIndicator(upArrow)

                // A transparent scrim keeps the content behind the open drawer from being dimmed.
                drawerLayout.setScrimColor(ContextCompat.getColor(this@MainActivity, android.R.color.transparent))

            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                openDrawer()

            }
        }

        val extras = intent.extras
        // Cancels all of this app's notifications each time the screen is created.
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancelAll()

        if (extras != null) {
            push= extras.getBoolean("push")
        }

        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // With the drawer indicator off, the toggle shows the custom home icon set next, and
        // toolbar taps go to the navigation click listener instead of toggling the drawer on their
        // own.
        toggle.isDrawerIndicatorEnabled = false
        var upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu, theme)
        toggle.setHomeAsUpIndicator(upArrow)

        toggle.setToolbarNavigationClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // A tap opens the drawer only while it is closed; while it is open, this handler
                // does nothing with the arrow tap.
                if (toolbarclick==false) {
                  drawerLayout.openDrawer(Gravity.START)
                }

            }
        })

        navView.setNavigationItemSelectedListener(this)

        // navigation Header view
        val headerView = navView.getHeaderView(0)

        val txtClient_support = headerView.findViewById<View>(R.id.nav_client_support) as TextView

        val txtOnTheWay = headerView.findViewById<View>(R.id.nav_ontheway_text) as TextView

         val txt_BookingApi = headerView.findViewById<View>(R.id.txtnavbooking) as TextView

        val txtTerms = headerView.findViewById<View>(R.id.nav_terms_and_conditions) as TextView

        val lnrMybookinglist = headerView.findViewById<View>(R.id.lnrmybookinglist) as TextView

         val txtPayment_api = headerView.findViewById<View>(R.id.txtpayment) as TextView

         val txtapplication = headerView.findViewById<View>(R.id.txtapplication) as TextView

         val txtRefer_friend_api = headerView.findViewById<View>(R.id.txt_refer_friend) as TextView

         val txtProfile_api = headerView.findViewById<View>(R.id.txtprofile) as TextView

         val txtDashboard = headerView.findViewById<View>(R.id.txtdashboard) as TextView

         val txtLogout_api = headerView.findViewById<View>(R.id.tvlogout) as TextView

        val txtMessages = headerView.findViewById<View>(R.id.txtMessages) as TextView

        val txtNotification = headerView.findViewById<View>(R.id.txtNotification) as TextView

          val txtNews = headerView.findViewById<View>(R.id.txtNews) as TextView

        // Fills the header name and picture from the profile request, and that request's response
        // then starts the card list request.
        userProfile(headerView)
        replaceFragment(HomeFragment())

        //region message
        txtMessages.setOnClickListener {
            
            val intent = Intent(this, ChatUserListActivity::class.java)
             startActivity(intent)
            
        }
        //endregion

        //region notification
        txtNotification.setOnClickListener {
            
            // Runs the home timer's finish callback before opening another screen.
            if (HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
             }
            
            val intent = Intent(this, NotificationListingActivity::class.java)
             startActivity(intent)
            
        }
        //endregion

          //region news
          txtNews.setOnClickListener {

              if (HomeFragment.timer != null) {
                  HomeFragment.timer!!.onFinish()
              }

              val intent = Intent(this, NewsActivity::class.java)
              startActivity(intent)

          }
        //endregion


        txt_BookingApi.setOnClickListener {
            if (HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }
            val intent = Intent(this@MainActivity, BookingHistoryActivity::class.java)
            // The opened screen receives its title through the "title" extra.
            intent.putExtra("title", "Booking History")
            startActivity(intent)

        }

        txtLogout_api.setOnClickListener {
            if (HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }

            // Logout clears the booking key and the isLogin flag, resets dev_toggle to
            // MyApp.LIVE_UK_URL, then opens login; finishAffinity closes this task's activities so
            // back cannot return here.
            HomeFragment.bookingKey = null
            PreferenceConnector.writeBoolean(this@MainActivity, "isLogin", false)
            PreferenceConnector.writeString(this@MainActivity, "dev_toggle", MyApp.LIVE_UK_URL)

            val intent = Intent(this@MainActivity, LoginActivity::class.java)
            startActivity(intent)
            finishAffinity()

        }

        txtTerms.setOnClickListener {
            var url=""
            // The terms page is picked by the stored app_timezone, which defaults to the UK value;
            // only an exact match with the US timezone opens the US page, and every other value
            // opens the UK one.
            if(PreferenceConnector.readString(this@MainActivity,"app_timezone",MyApp.UK_TIMEZONE)==MyApp.US_TIMEZONE) {
               url="https://www.ride-company-us.example/terms/"
            }
            else{
                url="https://www.ride-company-uk.example/terms/"
            }
                val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browse)

        }

        txtProfile_api.setOnClickListener {


            if (HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }
            val intent = Intent(this@MainActivity, ProfileActivity::class.java)
            startActivity(intent)
            // This screen is finished so back does not return to it; the booking key is cleared
            // after that, still inside the same click handler.
            finish()

            HomeFragment.bookingKey = null


        }

        txtDashboard.setOnClickListener {

            if(HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }

            val intent = Intent(this@MainActivity, DashboardActivity::class.java)
            startActivity(intent)
        }

        txtPayment_api.setOnClickListener {

            if(HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }

            // PreferenceConnector.DASHBOARD is set to true before the payment screen opens; the
            // refer screen does the same.
            PreferenceConnector.DASHBOARD = true
            val intent = Intent(this@MainActivity, PaymentActivity::class.java)
            startActivity(intent)



        }

        txtapplication.setOnClickListener {

            if(HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }

            var colorText :Int= ContextCompat.getColor(this@MainActivity, R.color.white)

            val intent = Intent(this@MainActivity, ApplicationActivity::class.java)
            startActivity(intent)
        }


        txtRefer_friend_api.setOnClickListener {

            if (HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }
            PreferenceConnector.DASHBOARD = true

            val intent = Intent(this@MainActivity, ReferAndEarnActivity::class.java)
            startActivity(intent)
        }


        txtClient_support.setOnClickListener {

            if(HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }

            val intent = Intent(this@MainActivity, TicketsActivity::class.java)
            startActivity(intent)
            // As with profile, this screen is finished and the booking key is cleared after the
            // tickets screen is launched.
            finish()

            HomeFragment.bookingKey = null

        }


        txtOnTheWay.setOnClickListener {
            if(HomeFragment.timer != null) {
                HomeFragment.timer!!.onFinish()
            }
            val intent = Intent(this@MainActivity, OnTheWayActivity::class.java)
            intent.putExtra("title", getString(R.string.ontheway_))
            startActivity(intent)
        }

        lnrMybookinglist.setOnClickListener {

            // Each tap flips the sub-list between VISIBLE and GONE, and b keeps the current state
            // for the next tap.
            if (b == false) {
                findViewById<LinearLayout>(R.id.lnrMybookings).visibility = View.VISIBLE
                b = true
            }
            else {
                findViewById<LinearLayout>(R.id.lnrMybookings).visibility = View.GONE
                b = false
            }
        }

        //region open menu
        if(PreferenceConnector.OPEN_MENU){
            // OPEN_MENU is a one-shot request: it is cleared first so the drawer opens only once.
            // openDrawer sets the icon and title right away; onDrawerOpened later runs it again
            // with the same settings.
            PreferenceConnector.OPEN_MENU=false
            openDrawer()
            drawerLayout.openDrawer(Gravity.START)
        }
        //endregion

    }

    //region opendrawer
   public fun openDrawer(){
       error("onDrawerOpened")
       toolbarclick=true
       PreferenceConnector.fromToMainActivity = ""
       var upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back_black_24dp, theme)
       toggle.setHomeAsUpIndicator(upArrow)
       drawerLayout.setScrimColor(ContextCompat.getColor(this@MainActivity, android.R.color.transparent))
       toolbar_title.text = getString(R.string.main_menu)
   }
    //endregion

    override fun onBackPressed() {
        // Back first closes an open drawer. Otherwise, a press within 2000 ms of a previous one
        // exits. Any other press only arms that window and shows a toast.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START) /*Close Drawer*/
         } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed()

            // After the normal back handling, ExitActivity.exit is called to leave the app.
            ExitActivity.exit(this@MainActivity)
        } else {
            doubleBackToExitPressedOnce = true

            toast("Please click BACK again to exit", this)


            // For example, a press at t=0 arms the flag; a press at t=1.5 s exits; a press at
            // t=2.5 s only arms the flag again, because the delayed reset has already run.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    doubleBackToExitPressedOnce = false
                }
            }, 2000)
             }
    }

    /**
     * The drawer's menu items have no per-item actions; any selection just closes the drawer and
     * reports the event as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

        }
        drawerLayout.closeDrawer(Gravity.START) /*Close Drawer*/
        return true
    }

    /**
     * Swaps whatever is in R.id.container for the given fragment; commit runs asynchronously, and
     * committing after the activity state is saved throws IllegalStateException.
     */
    fun replaceFragment(fragment: Fragment) {
        var fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }


    override fun onResume() {
        super.onResume()

        // paymentActivityStatus is a global flag. When it is "on", it is cleared so this runs
        // once, and the payment entry text is set back to black.
        if (paymentActivityStatus.equals("on")) {
            paymentActivityStatus = ""
            // To change the text color
            findViewById<TextView>(R.id.txtpayment).setTextColor(ContextCompat.getColor(this@MainActivity, R.color.black))
         }


    }


    override fun onDestroy() {
        // Disposing cancels any pending requests, so their callbacks never touch the views of a
        // destroyed activity.
        disposables.dispose()
        if (mainActivity === this) {
            mainActivity = null
        }
        super.onDestroy()
    }

      /**
       * The same dialog instance is shown again on later calls.
       */
      private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this@MainActivity)
            dialog!!.show()

        } else {
            dialog!!.show()
        }

    }

    /**
     * Does nothing if no dialog was ever created.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    // Loads the client settings and stores them in the preferences
    fun clientApi() {
        // The dialog stays up until onNext or onError hides it.
        showDialog()

        val c = Calendar.getInstance()
        val date = c.time
        val df = SimpleDateFormat.getDateTimeInstance()
        // The local date and time at request start is recorded in the connection log for both
        // success and failure.
        val formatedDate = df.format(date)
        // The stored API key defaults to an empty string and is force-unwrapped when the request
        // is built.
        val apikey = PreferenceConnector.readString(this@MainActivity, "apiKey", "")

        val observable: Observable<SettingResponse>
        observable = mApiInterface?.settingClientApi(apikey!!)!!
        // The request runs on a new thread, and the results are delivered on the main thread,
        // where views and preferences are updated.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<SettingResponse>() {

                    override fun onComplete() {}

                    override fun onStart() {
                        // Registering in onStart puts this observer in disposables before any
                        // result can arrive.
                        disposables.add(this)
                    }

                    override fun onNext(t: SettingResponse) {

                        hideDialog()

                        // Only status 200 updates preferences; any other status is just logged.
                        if (t.status == 200) {


                            // The response's top-level currency is stored under
                            // "currencyofCountry", separately from any settings key containing
                            // "currency", which goes to "currency_value".
                            t.currency?.let { PreferenceConnector.writeString(this@MainActivity, "currencyofCountry", it) }


                            if (t.settings != null) {


                                // Keys are matched with contains(), not equality, so one settings
                                // key can match several branches. For example, any key containing
                                // "currency" is stored as "currency_value". A non-integer value
                                // for the three integer limits or the interval is skipped.
                                for (mapData in t.settings) {
                                    // For example, a value of "4" stores 4 as
                                    // max_passenger_number, while "four" stores nothing and keeps
                                    // the earlier value.
                                    if (mapData!!.key!!.contains("max_passengers_allowed_form")) {
                                        mapData.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@MainActivity, "max_passenger_number", it) }
                                    }
                                    if (mapData.key!!.contains("max_handluggage_nr_form")) {
                                        mapData.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@MainActivity, "max_handluggage_nr_form", it) }
                                    }
                                    if (mapData.key!!.contains("max_checkin_nr_form")) {
                                        mapData.value!!.toIntOrNull()?.let { PreferenceConnector.writeInteger(this@MainActivity, "max_checkin_nr_form", it) }
                                    }

                                    // The payment provider keys are copied as strings without
                                    // checks; a null value for a matching key throws, and onError
                                    // then handles it.
                                    if (mapData.key!!.contains("stripe_publish_key")) {
                                        PreferenceConnector.writeString(this@MainActivity, "paymentTokenStrip", mapData.value!!)
                                    }
                                    if (mapData.key!!.contains("braintree_tokenization_key")) {
                                        PreferenceConnector.writeString(this@MainActivity, "paymentTokenBrainTree", mapData.value!!)
                                    }
                                    if (mapData.key!!.contains("office_phone")) {
                                        PreferenceConnector.writeString(this@MainActivity, "office_number", mapData.value!!)
                                    }

                                    // The interval is always stored as a string; it is also copied
                                    // into MyApp.book_Now_Interval only when it parses, so "15"
                                    // sets both and "abc" sets only the string.
                                    if (mapData.key!!.contains("booking_for_now_interval")) {
                                        PreferenceConnector.writeString(this@MainActivity, "book_now_interval", mapData.value!!)
                                        mapData.value!!.toIntOrNull()?.let { MyApp.book_Now_Interval = it }
                                     }

                                    if (mapData.key!!.contains("currency")) {
                                        PreferenceConnector.writeString(this@MainActivity, "currency_value", mapData.value!!)
                                    }
                                    if (mapData.key!!.contains("dashboard_map_center_latitude")) {
                                        PreferenceConnector.writeString(this@MainActivity, "dashboard_map_center_latitude", mapData.value!!)
                                    }

                                    if (mapData.key!!.contains("dashboard_map_center_longitude")) {
                                        PreferenceConnector.writeString(this@MainActivity, "dashboard_map_center_longitude", mapData.value!!)
                                    }



                                }
                            }


                            val gson = Gson()
                            // The whole settings list is saved as JSON under "settingdata"; Gson
                            // writes "null" when the list is null.
                            val jsonCars = gson.toJson(t.settings)
                            PreferenceConnector.writeString(this@MainActivity, "settingdata", jsonCars)
                            Log.d("TAG", "jsonCars = $jsonCars")

                            try {
                                // Logging failures are swallowed so they cannot affect the
                                // settings that were just stored.
                                AppUtil.addConnectionToLog(this@MainActivity, "" + t.status, formatedDate, "")
                            } catch (e: Exception) {

                            }
                        } else {
                            try {
                                AppUtil.addConnectionToLog(this@MainActivity, "" + t.status, formatedDate, "")
                            } catch (e: Exception) {

                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        try {
                            // The dialog is hidden first, so it goes away whatever kind of error
                            // arrived.
                            hideDialog()

                            if (e is HttpException) {
                                val body = e.response().errorBody()
                                val jsonObject: JSONObject
                                try {
                                    jsonObject = JSONObject(body!!.string())
                                    jsonObject.optString("message")

                                } catch (ex: JSONException) {

                                }

                            } else if (e is NoConnectivityException) {
                            } else if (e is UnknownHostException) {
                            } else if (e is ConnectException) {
                            }

                            try {
                                // Every error adds a log entry with an empty status and the
                                // exception message.
                                AppUtil.addConnectionToLog(this@MainActivity, "", formatedDate, "" + e.message)
                            } catch (ex: Exception) {

                            }
                        } finally {
                        }



                    }

                })

    }

    /**
     * Loads the signed-in user's profile into the drawer header, saves the name, credit and
     * picture path, and then always requests the card list.
     */
    fun userProfile(headerView: View) {
        val c = Calendar.getInstance()
        val date = c.time
        val df = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = df.format(date)

        val imgProfile = headerView.findViewById<View>(R.id.nav_layout_img_profile) as CircleImageView
        val firstNameTV = headerView.findViewById<View>(R.id.nav_layout_txt_first_name) as TextView
        val lastNameTV = headerView.findViewById<View>(R.id.nav_layout_txt_last_name) as TextView
        val apikey = PreferenceConnector.readString(this@MainActivity, "apiKey", "")


        val observable: Observable<ProfileResponse>?
        observable = mApiInterface?.clientProfile(apikey!!)

        println("apikey 1 = ${if (apikey.isNullOrEmpty()) "missing" else "set"}")

        observable!!.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ProfileResponse>() {

                    override fun onComplete() {}

                    override fun onStart() {
                        disposables.add(this)
                    }

                    override fun onNext(t: ProfileResponse) {


                        if (t.status == 200) {
                            try {
                                if (t.user != null) {

                                    // Each name is capitalised with the rest lower-cased, for
                                    // example "jOHN" becomes "John"; an empty or null name throws,
                                    // and the catch below then skips the remaining header and
                                    // preference updates.
                                    val firstname = t.user.firstname!!.substring(0, 1).toUpperCase() + t.user.firstname!!.substring(1).toLowerCase()
                                    val lastname = t.user.lastname!!.substring(0, 1).toUpperCase() + t.user.lastname!!.substring(1).toLowerCase()

                                    // The second header line shows a fixed place name chosen by
                                    // the stored app_timezone (UK when unset), not the last name;
                                    // the full name goes into firstNameTV.
                                    if(PreferenceConnector.readString(this@MainActivity,"app_timezone",MyApp.UK_TIMEZONE)==MyApp.UK_TIMEZONE) {
                                         lastNameTV.text = "London"
                                     }
                                    else{
                                         lastNameTV.text = "Miami"
                                    }
                                    firstNameTV.text = "$firstname $lastname"
                                    PreferenceConnector.writeString(this@MainActivity, "firstname", t.user.firstname!!)

                                    PreferenceConnector.writeString(this@MainActivity, "lastname", t.user.lastname!!)
                                    // The credit is stored as text; a null account throws here,
                                    // and the catch below handles it.
                                    PreferenceConnector.writeString(this@MainActivity, "client_credit", t.user.account!!.credit.toString())

                                    // Glide.with rejects an activity that is being destroyed, so
                                    // the picture is loaded only while this screen is still
                                    // running.
                                    if (!isFinishing) {
                                        if (t.user.account!!.picture != null) {

                                            Glide.with(this@MainActivity).load(t.user.account!!.picture)
                                                    .apply(RequestOptions().placeholder(R.drawable.user).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.user)).into(imgProfile)
                                        }
                                    }

                                    // A null picture is stored as an empty path.
                                    PreferenceConnector.writeString(this@MainActivity, "imageUserPath", t.user.account!!.picture ?: "")

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                // The connection log records the response status with the time the
                                // request began.
                                AppUtil.addConnectionToLog(this@MainActivity, "" + t.status, formatedDate, "")
                            } catch (e: Exception) {
                            }

                        } else {
                            try {
                                AppUtil.addConnectionToLog(this@MainActivity, "" + t.status, formatedDate, "")
                            } catch (e: Exception) {
                            }
                        }
                        println("apikey 2 = ${if (apikey.isNullOrEmpty()) "missing" else "set"}")
                        // The card list is requested after every profile response, 200 or not,
                        // with an empty customer type; it is not requested when the profile call
                        // fails.
                        cardPaymentListApiCall("",apikey!!)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        try {
                            AppUtil.addConnectionToLog(this@MainActivity, "", formatedDate, "" + e.message)
                        } catch (ex: Exception) {
                        }

                    }

                })


    }


    /**
     * Fetches the saved cards and stores whether a first and second card exist, plus the last four
     * digits of each, in preferences.
     */
    fun cardPaymentListApiCall(customer_type:String,apiKey: String) {
        val observable: Observable<CardListResponse>
        observable = mApiInterface?.cardPaymentList(customer_type,apiKey)!!
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CardListResponse>() {
                    override fun onComplete() {

                    }

                    override fun onStart() {
                        // Added to disposables so onDestroy cancels this request along with the
                        // others.
                        disposables.add(this)
                    }

                    override fun onNext(response: CardListResponse) {
                        // A non-200 status also resets both active flags; in that case and in the
                        // empty case, the earlier card_last_four values stay stored. For example,
                        // three cards store cards[0] and cards[1] and ignore cards[2].
                        if (response.status == 200) {
                            // One card marks the second slot inactive. Two or more cards store
                            // only the first two. A 200 with an empty list resets both active flags.
                            if (response.cards!!.size == 1) {
                                PreferenceConnector.writeString(this@MainActivity, "card_active",  "true")
                                PreferenceConnector.writeString(this@MainActivity, "card_last_four",  response.cards[0].last4.toString())
                                PreferenceConnector.writeString(this@MainActivity, "card_active_second",  "false")
                            } else if (response.cards.size > 1) {
                                PreferenceConnector.writeString(this@MainActivity, "card_active",  "true")
                                PreferenceConnector.writeString(this@MainActivity, "card_last_four",  response.cards[0].last4.toString())
                                PreferenceConnector.writeString(this@MainActivity, "card_active_second",  "true")
                                PreferenceConnector.writeString(this@MainActivity, "card_last_four_second",  response.cards[1].last4.toString())
                            } else {
                                PreferenceConnector.writeString(this@MainActivity, "card_active",  "false")
                                PreferenceConnector.writeString(this@MainActivity, "card_active_second",  "false")
                            }
                        } else {
                            PreferenceConnector.writeString(this@MainActivity, "card_active", "false")
                            PreferenceConnector.writeString(this@MainActivity, "card_active_second", "false")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only printed, so the card flags stored earlier stay as they
                        // were.
                        println("Error voucherClientApiCall= $e")
                    }

                })


    }


}
