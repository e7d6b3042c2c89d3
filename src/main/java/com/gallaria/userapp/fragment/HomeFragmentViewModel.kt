/*
 * Runs the map-based home screen of the booking flow: it owns the binding, the Google map and the
 * location clients, and switches panels between booking entry, driver search, driver-not-found and
 * driver-on-the-way states. Construction reads preferences and the launch intent, asks for
 * permissions and sets the first visibility; the map arrives later through getMapAsync/onMapReady,
 * and onConnected of the GoogleApiClient starts fused location updates. Date and time pickers
 * write shared calendars that feed MyApp.pickupDateTime, which searchDriver and the booking calls
 * then use. Network calls run through Retrofit and RxJava on a new thread and report on the main
 * thread, and routes come from the Directions API, drawn either by decodePoly or by the FetchUrl
 * then ParserTask chain.
 */
package com.gallaria.userapp.fragment

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.SearchAddressActivity
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.call_in_progress.CallDriverActivity
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.activity.dashboard.calJourney
import com.gallaria.userapp.activity.dashboard.calJourneyTime
import com.gallaria.userapp.activity.dashboard.calReturnJourney
import com.gallaria.userapp.activity.everythingok.isComingFrom
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.adapter.ViasAdapterHome
import com.gallaria.userapp.adapterrow.dropOffAddress
import com.gallaria.userapp.adapterrow.passengerName
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.SingleBookingResponse
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.retrofit.api_response.check_driver_status.DriverLocation
import com.gallaria.userapp.retrofit.api_response.live_bookings.BookingsItem
import com.gallaria.userapp.retrofit.normal_booking_response.NormalBookingResponse
import com.gallaria.userapp.utill.DataParser
import com.gallaria.userapp.utill.MapAnimator
import com.gallaria.userapp.utill.MapUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.TreeMap
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit

   /**
    * These package-level values outlive any one view model instance, so the typed journey strings
    * survive a rebuild of the screen; init either restores them into the views or clears them,
    * depending on isComingFrom.
    */
   var locationOn = true
   /**
    * Formatted journey values: dates as dd/MM/yyyy and times as zero-padded HH:mm, written by the
    * picker listeners and shown in the travel and round-trip views.
    */
   var dateroundtravel = ""
   var timeroundtravel = ""
   var datTravel = ""
   var timeTravel = ""
   /**
    * Pixel size of the scaled car bitmap that ParserTask draws at the driver position.
    */
   val widthMarkerCar = 56

   val heightMarkerCar = 52
   /**
    * Pixel size of the pickup and destination pin bitmaps that ParserTask draws.
    */
   val widthMarker = 40
   val heightMarker = 50
   /**
    * DriverOnWayClickListener reads this to decide whether to start its timer. The location
    * callbacks only move the camera and record crtLat/crtLng while it is false.
    */
   var firstTime = false

/**
 * Holds direct references to the activity, the fragment and the generated binding, and changes
 * their views itself. It also acts as the map-ready, location-listener, API-client and camera-move
 * callback handed to the Google services.
 */
class HomeFragmentViewModel(mContext: MainActivity, fContext: HomeFragment, binding: FragmentMapBinding) : BaseObservable(), OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveListener
{

    // Built by buildGoogleApiClient from onMapReady or onResume. Its onConnected callback is what
    // starts fused location updates, and stopLocationUpdates disconnects it.
    private var mGoogleApiClient: GoogleApiClient? = null
    // Created in onConnected, at a one-second interval with balanced power.
    private lateinit var mLocationRequest: LocationRequest
    // Built in onMapReady. Because onPause can run before the map is ready, stopLocationUpdates
    // checks isInitialized before it uses this.
    private lateinit var mLocationCallback: LocationCallback
    var mContext: MainActivity
    private var fContext: HomeFragment
    var binding: FragmentMapBinding
    var apiCall: Int? = 0
    // Pickup, destination and driver coordinates are loaded from the intent in the on-the-way
    // state. ParserTask turns them into markers, and an absent extra leaves them at 0.0.
    var pickUpLat: Double? = 0.0
        private set
    private var pickUpLong: Double? = 0.0
    var destinationLat: Double? = 0.0
        private set
    private var destinationLong: Double? = 0.0
    // Rebuilt by driverNotFound from the via keys of mapBookingRequest, to feed the via list of
    // the panel.
    var viasList: ArrayList<String>? = null
    private var driverLat: Double? = 0.0
    private var driverLong: Double? = 0.0
    private var locationOnCurrent = true
    private var mapFragment: SupportMapFragment? = null
    internal var mMap: GoogleMap? = null
    // True until ParserTask finishes its first pass. The camera is fitted to the markers only
    // once, so later route refreshes keep whatever view the user has.
    private var firstTimeZoom = true
    private var sourceLatLng: LatLng? = null
    private var destLatLng: LatLng? = null
    private var driverLatLng: LatLng? = null
    private var pickUpLatLng: LatLng? = null
    // Both must be set before senddriverRequest is called; if either is null, that call does
    // nothing.
    var driverbookingKey: String? = null
    var driverarrayReplace: String? = null
    // Assigned only inside ParserTask.onPostExecute, so reading one of these before that pass
    // throws UninitializedPropertyAccessException. drawPolyLineOnMap uses a local variable of the
    // same name instead.
    lateinit var sourceMarker: Marker
    lateinit var destinationMarker: Marker
    lateinit var driverMarker: Marker
    // Set to true in onMapReady and cleared after the first location fix, so the camera jumps to
    // the user only once per map.
    private var showUserLocIcon = true
    private var currentMarker: Marker? = null
    var shown = false
    // Shared slot for the outer countdown, either from DropTimerr or from
    // DriverOnWayClickListener. onResume (outside the on-the-way state) and alertDialog cancel it.
    var timer: CountDownTimer? = null
    // The driver-search countdown from checkTimeFiveMinute, cancelled only through timerCancel.
    private var timerFiveMin: CountDownTimer? = null
    var isClicklayRetunCons = false
    private lateinit var mLastLocation : Location
    // Counted up in getBookingDetails and held at a maximum of 2.
    private var animationCounet = 0
    private var cmPosition: CameraPosition? = null
    // Route chain: getBookingDetails starts a new FetchUrl, and its onPostExecute starts a new
    // ParserTask. Each AsyncTask instance can execute only once.
    private var fetchUrl: FetchUrl? = null
    private var parserTask: ParserTask? = null
    private var paymentToken: String? = null
    // driverNotFound reads the pickup and destination addresses from the bookingRequest of this
    // response.
    var tCheckDriverStatus: CheckDriverStatus? = null
    var tDriverLocation: DriverLocation? = null
    private var warningMsg = ""
    private var TAG = "BIKEMANGO"
    // The last fix as strings, updated by the location callback only while firstTime is false.
    private var crtLat = ""
    private var crtLng = ""
    // Read once per instance from preferences, so a later change is seen only when the view model
    // is rebuilt.
    private var apikey = ""
    private var officeNumber = ""
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    // Driver and booking details from the launch intent. They stay null when the intent carries no
    // extras.
    private var driverrname: String? = null
    private var drivermobile: String? = null
    private var driverrating: Double = 0.0
    private var bookingKey: String? = null
    private var pickupAddress: String? = null
    private var destinationaddress: String? = null
    private var toolBar: Toolbar? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var handler: Handler? = null
    // Driver name and car type for the driver panel. In init they come from the parcelable booking
    // or from the socket extras.
    var onThedriverName: String? = null
    var onThewayDriverCar: String? = null
    private var dialog4: Dialog? = null
    // Coordinates of the most recent fused-location fix.
    internal var latitude = 0.0
    internal var longitude = 0.0
    init {
        this.mContext = mContext
        this.fContext = fContext
        this.binding = binding
        // polyLineList is shared package state. After this clear, setupMap draws a route only once
        // at least two points have been added again.
        polyLineList.clear()
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")!!
        officeNumber = PreferenceConnector.readString(mContext, "office_number", "")!!
        // Every network call in this class goes through this one Retrofit client and its
        // ApiInterface.
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        if (mContext.intent.extras != null) {
            driverrname = mContext.getIntent().getStringExtra("driverName")
            drivermobile = mContext.getIntent().getStringExtra("drivermobile")
            driverrating = mContext.getIntent().getDoubleExtra("driverrating", 0.0)
            bookingKey = mContext.getIntent().getStringExtra("bookingKey")
            pickupAddress = mContext.getIntent().getStringExtra("pickupAddress")
            destinationaddress = mContext.getIntent().getStringExtra("destinationaddress")
        }

        if (mContext.supportActionBar != null) {
            // The action bar's custom view must be a Toolbar or absent (MainActivity's toolbar
            // action bar has none); the cast throws for any other view.
            toolBar = mContext.supportActionBar!!.customView as Toolbar?
        }
        // A first fused client; onConnected replaces it before requesting updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
        // A no-argument Handler binds to the looper of the constructing thread. onResume posts its
        // repeating runnable here, and onPause clears it.
        handler = Handler()
        // Before API 23 permissions are granted at install time, so the map can be set up right away
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and later the map is not set up here; onResume calls initMap once fine
            // location is granted. Request code 1 is also used by the RECORD_AUDIO request in
            // onClick and by checkLocationPermission, so all their results arrive under the same
            // code.
            ActivityCompat.requestPermissions(
                mContext, arrayOf<String>(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            ), 1
            )
        } else {
            setUpMapIfNeeded()
            MapsInitializer.initialize(mContext)
        }

        // On-the-way state. The coordinates and driver fields come from one of two sources: a
        // BookingsItem parcelable, or individual extras when isFromSocket is not 0.
        if (PreferenceConnector.fromToMainActivity.equals("ontheway")) {
            if (mContext.getIntent().getExtras() != null) {
                if (mContext.getIntent().getIntExtra("isFromSocket", 0) == 0) {
                    // The parcelable, its driver and its car type are force-unwrapped, so a
                    // missing one throws during construction.
                    val bookingId = mContext.getIntent()
                        .getParcelableExtra<BookingsItem>("ontheway_booking_details")!!
                    pickUpLat = bookingId.pickUpLat
                    pickUpLong = bookingId.pickUpLng
                    destinationLat = bookingId.destinationLat
                    destinationLong = bookingId.destinationLng
                    driverLat = bookingId.driver!!.lat
                    driverLong = bookingId.driver.lng
                    onThedriverName = bookingId.driver.internalName
                    onThewayDriverCar = bookingId.carType!!.name
                } else {
                    // Missing extras fall back to 0.0 coordinates and null strings, and ParserTask
                    // would then place markers at those values.
                    pickUpLat = mContext.getIntent().getDoubleExtra("pickUpLat", 0.0)
                    pickUpLong = mContext.getIntent().getDoubleExtra("pickUpLong", 0.0)
                    destinationLat = mContext.getIntent().getDoubleExtra("destinationLat", 0.0)
                    destinationLong = mContext.getIntent().getDoubleExtra("destinationLong", 0.0)
                    driverLat = mContext.getIntent().getDoubleExtra("driverLat", 0.0)
                    driverLong = mContext.getIntent().getDoubleExtra("driverLong", 0.0)
                    onThedriverName = mContext.getIntent().getStringExtra("onThedriverName")
                    onThewayDriverCar = mContext.getIntent().getStringExtra("onThewayDriverCar")
                    driverrating = mContext.getIntent().getDoubleExtra("driverrating", 0.0)
                }
            }
            binding.driverInfoView.visibility = View.VISIBLE
            binding.rlrequestChoosePassenger.visibility = View.GONE
            binding.flow1.visibility = View.GONE
            binding.tvDriverName.text = onThedriverName
            binding.tvCarType.text = onThewayDriverCar

            // Shows the full-screen on-the-way overlay on top of the driver panel that was just
            // filled in.
            driverOnWayDialog()
        }

        // fromToconfirmaPay is a one-shot flag. It is cleared before use, so a later rebuild of
        // the view model does not enter this branch again.
        if (fromToconfirmaPay.equals("confirmpay")) {
            fromToconfirmaPay = ""

            binding.txtaddstop.visibility = View.GONE

            binding.txtPickaddress.text = pickupAddress

            binding.txtdropname.text = destinationaddress

            binding.rlrequestpickup.visibility = View.VISIBLE
        }

        if (isComingFrom) {

            binding.pickUpTV.text = pickupplaceAddress
            binding.retunDropTV.text = pickupplaceAddress
            binding.dropAddressTv.text = returndropplaceAddress
            binding.pickupRetunTV.text = returnpickplaceAddress
            binding.tvTravelTime.text = timeTravel
            binding.tvTravelDate.text = datTravel
            binding.tvRoundTripDate.text = dateroundtravel
            binding.tvRoundTripTime.text = timeroundtravel

        } else {
            // When isComingFrom is false, clearing these shared strings starts a fresh booking
            // entry instead of restoring the last one.
            pickupplaceAddress = ""
            pickupplaceAddress = ""
            returndropplaceAddress = ""
            returnpickplaceAddress = ""
            timeTravel = ""
            datTravel = ""
            dateroundtravel = ""
            timeroundtravel = ""
        }

        // cbReturnJourney is made visible only in the checked case. The unchecked branch leaves
        // its visibility as the layout set it.
        if (roundTripcheckBox) {
            binding.cbReturnJourney.isChecked = true
            binding.cbReturnJourney.visibility = View.VISIBLE
            binding.clReturnJourney.visibility = View.VISIBLE
        } else {
            binding.cbReturnJourney.isChecked = false
            binding.clReturnJourney.visibility = View.GONE

        }
        binding.layRetunCons.setOnClickListener {

            // Each tap flips the flag, so an even number of taps returns it to false.
            isClicklayRetunCons=!isClicklayRetunCons
        }

    }

    // Writes the chosen day into the shared calJourney and shows it as dd/MM/yyyy. DatePicker
    // months are 0-based, like Calendar.MONTH, so month index 2 with day 5 prints as 05/03
    // followed by the year.
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->

            calJourney[Calendar.YEAR] = year
            calJourney[Calendar.MONTH] = month
            calJourney[Calendar.DAY_OF_MONTH] = dayOfMonth

            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

            datTravel = sdf.format(calJourney.time)




            binding.tvTravelDate.text = datTravel
        }
    // Stores the clock in calJourneyTime and pads it through setHrs/setMin, so 9 and 5 become
    // 09:05. It then checks the time with asapValue for book-now or currentTimeValue otherwise.
    // The journeyTime preference is written even when the check rejects the time and resets the
    // label.
    private val timeSetListener =
        TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            calJourneyTime[Calendar.HOUR_OF_DAY] = hourOfDay
            calJourneyTime[Calendar.MINUTE] = minute
            timeTravel = setHrs(hourOfDay.toString()) + ":" + setMin(minute.toString())

            if(PreferenceConnector.BOOK_NOW) {
                asapValue(timeTravel)
            }
            else {
                currentTimeValue(timeTravel)
            }

            println("ALog: timeTravel= $timeTravel")
            PreferenceConnector.writeString(mContext, "journeyTime", timeTravel)


        }
    // The same as dateSetListener, but for calReturnJourney and dateroundtravel.
    private val dateSetListenerRoundTrip =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->

            calReturnJourney[Calendar.YEAR] = year
            calReturnJourney[Calendar.MONTH] = month
            calReturnJourney[Calendar.DAY_OF_MONTH] = dayOfMonth

            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

            dateroundtravel = sdf.format(calReturnJourney.time)


            binding.tvRoundTripDate.text = dateroundtravel
        }
    // Writes into calReturnJourney as well, so the return date and time share one calendar.
    private val timeSetListenerRoundTrip =
        TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            calReturnJourney[Calendar.HOUR_OF_DAY] = hourOfDay
            calReturnJourney[Calendar.MINUTE] = minute
            timeroundtravel = setHrs(hourOfDay.toString()) + ":" + setMin(minute.toString())
            binding.tvRoundTripTime.text = timeroundtravel
        }

    private fun setupMap() {
        // Turns off the my-location layer that onMapReady enabled, along with compass, rotate and
        // tilt. This runs only on a later initMap or setUpMapIfNeeded call once mMap is set.
        mMap!!.isMyLocationEnabled = false
        mMap!!.uiSettings.isMyLocationButtonEnabled = false
        mMap!!.isBuildingsEnabled = true
        mMap!!.uiSettings.isCompassEnabled = false
        mMap!!.uiSettings.isRotateGesturesEnabled = false
        mMap!!.uiSettings.isTiltGesturesEnabled = false
        mMap!!.setOnCameraMoveListener(this)
        // Posting applies the padding after the current message. The 200 px bottom padding moves
        // the map's usable area, so camera centering and the map logo ignore that strip.
        Handler().post { mMap!!.setPadding(0, 0, 0, 200) }

        // A route is redrawn only with at least two points and outside the on-the-way state. In
        // that state ParserTask draws the driver route instead.
        if (polyLineList.size > 1) {
            if (PreferenceConnector.fromToMainActivity != "ontheway") {
                drawPolyLineOnMap(polyLineList)
            }
        }
    }

    // A single listener is shared by many views and dispatches on the id of the view that was
    // tapped; ids that are not listed do nothing.
    fun onClick(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tvcancel_booking -> {
                        // The cancel-booking view sends no request here; it only opens the office
                        // contact dialog.
                        contactOfficeDialog()
                    }
                    R.id.imgCall -> {
                        // Without RECORD_AUDIO this tap only asks for the permission, and the
                        // contact card opens on a later tap once it is granted.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ActivityCompat.checkSelfPermission(
                                    mContext,
                                    Manifest.permission.RECORD_AUDIO
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {

                                ActivityCompat.requestPermissions(
                                    mContext,
                                    arrayOf(Manifest.permission.RECORD_AUDIO),
                                    1
                                )
                            } else {
                                contactDriverDialog()
                            }
                        } else {
                            contactDriverDialog()
                        }

                    }

                    R.id.imgChat -> {
                        // A null drivermobile is written into the string as "null".
                        val smsUri: Uri = Uri.parse("sms:$drivermobile")
                        val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri)
                        mContext.startActivity(smsIntent)
                    }

                    R.id.imgInfo -> {
                        var intent =
                            Intent(mContext, BookingHistoryDetailsActivity::class.java)
                        // Prefixing with "" turns a null bookingKey into the text "null".
                        intent.putExtra("booking_id", "" + bookingKey)
                        mContext.startActivity(intent)
                    }

                    R.id.tvSearchDriver, R.id.rlrequestpickup -> {
                        searchDriver()
                    }

                    R.id.tvRoundTripDate -> {
                        // Sets the app time zone on the shared aDateTime: US when the app_timezone
                        // preference equals MyApp.US_TIMEZONE, UK otherwise. minDate is now in
                        // that zone, so past days cannot be picked, and the picker opens on the
                        // current date of calReturnJourney.
                        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                                .equals(MyApp.US_TIMEZONE)
                        ) {
                            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
                        } else {
                            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
                        }
                        val dayofmonth: Int = calReturnJourney.get(Calendar.DAY_OF_MONTH)
                        val year: Int = calReturnJourney.get(Calendar.YEAR)
                        val month: Int = calReturnJourney.get(Calendar.MONTH)
                        val cal: Calendar = Calendar.getInstance(aDateTime.getTimeZone())


                        val dpd = android.app.DatePickerDialog(
                            mContext,
                            dateSetListenerRoundTrip,

                            year,
                            month,
                            dayofmonth
                        )

                        dpd.datePicker.minDate = cal.timeInMillis
                        dpd.show()
                    }

                    R.id.tvRoundTripTime -> {
                        // A 24-hour picker that starts from the clock already stored in
                        // calReturnJourney.
                        val timePickerDialog = TimePickerDialog(
                            mContext,
                            timeSetListenerRoundTrip,
                            calReturnJourney.get(Calendar.HOUR_OF_DAY),
                            calReturnJourney.get(Calendar.MINUTE),
                            true
                        )
                        timePickerDialog.show()
                    }

                    R.id.pickUpDate, R.id.tvTravelDate -> {
                        // Date and time can be changed only for scheduled bookings; with BOOK_NOW
                        // set, these taps are ignored.
                        if (!PreferenceConnector.BOOK_NOW) {
                            if (PreferenceConnector.readString(mContext, "app_timezone", "")
                                    .equals(MyApp.US_TIMEZONE)
                            ) {
                                aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
                            } else {
                                aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
                            }
                            val dayofmonth: Int = calJourney.get(Calendar.DAY_OF_MONTH)
                            val year: Int = calJourney.get(Calendar.YEAR)
                            val month: Int = calJourney.get(Calendar.MONTH)
                            val cal: Calendar = Calendar.getInstance(aDateTime.getTimeZone())

                            val dpd = android.app.DatePickerDialog(
                                mContext,
                                dateSetListener,

                                year,
                                month,
                                dayofmonth
                            )

                            dpd.datePicker.minDate = cal.timeInMillis
                            dpd.show()
                        }
                    }

                    R.id.pickUpTime, R.id.tvTravelTime -> {
                        if (!PreferenceConnector.BOOK_NOW) {
                            // The first suggested hour is one more than the hour of calJourney;
                            // calJourneyTime, where the chosen clock is stored, is not used here.
                            val timePickerDialog = TimePickerDialog(
                                mContext,
                                timeSetListener,
                                calJourney.get(Calendar.HOUR_OF_DAY) + 1,
                                calJourney.get(Calendar.MINUTE),
                                true
                            )
                            timePickerDialog.show()
                        }
                    }

                    R.id.rlcurrentlocation, R.id.rldropLocation -> {
                        // SearchAddressActivity titles itself from these two flags; the chosen
                        // address comes back to HomeFragment.onActivityResult.
                        pickUpTextView = view.id == R.id.rlcurrentlocation
                        dropUpTextView = !pickUpTextView
                        // The request code tells HomeFragment whether the returned address is the
                        // pickup or the drop-off.
                        fContext.startActivityForResult(
                            Intent(mContext, SearchAddressActivity::class.java),
                            if (pickUpTextView) AUTOCOMPLETE_REQUEST_CODE else AUTOCOMPLETE_REQUEST_CODE2
                        )
                    }

                    R.id.rlrequestChoosePassenger -> {
                        // Later screens read the pickup time from the request, in seconds.
                        mapBookingRequest["pick_up_date"] = (MyApp.pickupDateTime.timeInMillis / 1000).toString()
                        mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))
                    }

                    else -> {}
                }
            }
        }
    }

    // Driver-search timing logic, the contact dialogs for the driver and the office, the
    // internet connectivity check, and the on-the-way driver dialog. It uses these members
    // declared elsewhere in the class:
    //   val drivermobile: String
    //   val bookingKey: String
    //   fun asapBooking()
    //   fun checkTimeFiveMinute()



    /*****************************************************************/
    //check time setup start
    /***************************************************************/

    fun searchDriver(){
        // Hides the pickup-time row, starts the five-minute search countdown and places an ASAP
        // booking. All three time-window branches below call asapBooking and differ only in their
        // log line.
        val laypickuptime = binding.layPickupTime
        laypickuptime.visibility = View.INVISIBLE
        // The countdown starts from PreferenceConnector.TIME_FIVE_MINUTE, which its ticks count
        // down. A repeated search therefore continues with the remaining time unless a caller has
        // reset it to 300000 ms.
        checkTimeFiveMinute()
        val df = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val sdf = SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        df.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        // Formatting currntDateTime in UK time and parsing it back in the device zone gives UK
        // wall-clock time read as local time. The second log prints pickup minus that value, in
        // seconds.
        println("Mlog: " + aDateTime.time.toString() + " " + sdf.parse(df.format(MyApp.currntDateTime.time)))
        println("ALog: " + (MyApp.pickupDateTime.timeInMillis - sdf.parse(df.format(MyApp.currntDateTime.time)).time) / 1000)
        //3am calendar
        val threeAm = Calendar.getInstance()
        threeAm.set(Calendar.DAY_OF_MONTH, MyApp.currntDateTime.get(Calendar.DAY_OF_MONTH))
        threeAm.set(Calendar.MONTH, MyApp.currntDateTime.get(Calendar.MONTH))
        threeAm.set(Calendar.YEAR, MyApp.currntDateTime.get(Calendar.YEAR))
        // Each bound uses HOUR with AM_PM on the current date in the device zone. HOUR 3 AM gives
        // 03:00, and HOUR 8 PM gives 20:00.
        threeAm.set(Calendar.AM_PM, Calendar.AM)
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
        // Shows the contact card inside the screen layout, not a Dialog, and hides the toolbar
        // while the card is open.
        val laycontactdriver = binding.laycontactdriver
        laycontactdriver.visibility = View.VISIBLE
        val toolbar: Toolbar = mContext.findViewById(R.id.toolbar)
        toolbar.visibility = View.GONE
        val tvDriverNamecd = binding.contactdriver.findViewById<TextView>(R.id.tvDriverNamecd)
        tvDriverNamecd.text = driverrname

        val btnStartCallcd = binding.contactdriver.findViewById<TextView>(R.id.btnStartCallcd)
        btnStartCallcd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Online: switches the home views to the driver-info state, starts
                // CallDriverActivity with the driver phone, passenger, addresses and booking key,
                // and then closes the card. Offline: shows a toast and calls the office number,
                // and the card stays open.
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
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + officeNumber))
                    fContext.startActivity(intent)
                }
            }
        })

        // Cancel restores the toolbar and hides the card without changing anything else.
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

    internal fun contactOfficeDialog() {

        // A real cancelable Dialog that shows the office number read in init.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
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

                    // Unlike contactDriverDialog, this starts CallDriverActivity with no extras
                    // and closes the dialog; offline, the dialog stays open.
                    val intent = Intent(mContext, CallDriverActivity::class.java)
                    mContext.startActivity(intent)
                    dialog.dismiss()
                } else {
                    "No Internet Connection".toast(mContext)
                    // With no connection, a direct phone call to the configured office number is
                    // placed through the fragment. ACTION_CALL needs the CALL_PHONE permission.
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + officeNumber))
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

    // Returns true as soon as any network listed by allNetworkInfo is in the CONNECTED state. This
    // reports link state only and does not test whether a server can be reached.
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

    // Fills the on-the-way overlay and hides the toolbar. The name comes from the driverName extra
    // (driverrname), while the car type comes from onThewayDriverCar.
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

        // If setting the rating throws, the bar is hidden rather than showing a wrong value.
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
                intent.putExtra("booking_id", ""+bookingKey)
                mContext.startActivity(intent)
            }
        })

        // This button opens the contact card directly, without the RECORD_AUDIO check that the
        // imgCall branch of onClick makes.
        val imgCallD = binding.layonthewayid.findViewById<ImageView>(R.id.imgCallD)
        imgCallD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                contactDriverDialog()
            }
        })

        val imgChatD = binding.layonthewayid.findViewById<ImageView>(R.id.imgChatD)
        imgChatD.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val uri = Uri.parse("sms:" + drivermobile)
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                mContext.startActivity(intent)
            }
        })


        // Both buttons close the overlay in the same way, bringing back the toolbar and the map
        // behind it.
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



    // getMapAsync delivers the map to onMapReady later, so mMap is usually still null on the next
    // line. onMapReady does not call setupMap itself; a later call here or to initMap does.
    private fun setUpMapIfNeeded() {
        if (mMap == null) {
            (fContext.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also {
                mapFragment = it
            }.getMapAsync(this)
        }
        if (mMap != null) setupMap()
    }

    // When the map already exists, setupMap runs here once. onResume calls this each time, so the
    // UI settings and the polyLineList route are applied again on every resume.
    private fun initMap() {
        if (mMap == null) {
            (fContext.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also {
                mapFragment = it
            }.getMapAsync(this)
            if (mMap != null) setupMap()
        }
        if (mMap != null) setupMap()
    }

    // Each call builds a new client and replaces the reference. connect() is asynchronous, and
    // onConnected then starts the location updates.
    @Synchronized
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(mContext)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient!!.connect()
    }

    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Shows the rationale dialog only when the platform asks for one; either path then
            // requests fine location with code 1.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                AlertDialog.Builder(mContext)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs the Location permission, please accept to use location functionality")
                    .setPositiveButton("OK") { _: DialogInterface?, _: Int ->
                        ActivityCompat.requestPermissions(
                            mContext,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1
                        )
                    }
                    .create()
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {

        try {
            // If the style fails to parse, the failure is only logged and the map keeps its
            // default look.
            val success = googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, R.raw.map_style))
            if (!success) {
                Log.d("Map:Style", "Style parsing failed.")
            } else {
                Log.d("Map:Style", "Style Applied.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("Map:Style", "Can't find style. Error: ")
        }
        mMap = googleMap
        showUserLocIcon = true
        // Stops the old update stream and disconnects the old client before a new callback and
        // client are made, so repeated map readiness does not stack location streams.
        stopLocationUpdates()
        buildLocationCallBack()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient()
                mMap!!.isMyLocationEnabled = true
            } else {
                checkLocationPermission()
            }
        } else {
            buildGoogleApiClient()
            mMap!!.isMyLocationEnabled = true
        }
    }


    fun onResume() {
        // BOOK_NOW_EDIT is a one-shot flag. It resets the search budget to 300000 ms (1000 * 60 *
        // 5), cancels the search countdown, hides the not-found panel and reopens
        // PassengeLuggageActivity.
        if (PreferenceConnector.BOOK_NOW_EDIT) {
            PreferenceConnector.BOOK_NOW_EDIT = false
            PreferenceConnector.TIME_FIVE_MINUTE = (1000 * 60 * 5).toLong()
            timerCancel()
            mContext.findViewById<LinearLayout>(R.id.container_toolbar)!!.visibility = View.VISIBLE
            binding.drivernotfound.visibility = View.GONE
            mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))
            PreferenceConnector.ISSEARCH = true
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                mContext,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                1
            )
        } else {
            initMap()
            MapsInitializer.initialize(mContext)
        }
        // The first resume may arrive before onMapReady has built a client; otherwise the existing
        // client is reconnected, which leads back to onConnected.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient()
        } else {
            mGoogleApiClient!!.connect()
        }
        // The runnable only posts itself again every MAX_Time (3000 ms) and does no other work;
        // onPause removes it with removeCallbacksAndMessages(null).
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                handler!!.postDelayed(this, MAX_Time)
            }
        }, MAX_Time)
        // Outside the on-the-way state the outer timer is cancelled on every resume; in that state
        // it keeps running.
        if (PreferenceConnector.fromToMainActivity == "ontheway") {

        }else{
            timer?.cancel()
        }
    }

    fun buildLocationCallBack() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // LocationResult orders locations from oldest to newest, so the last entry is the
                // newest fix.
                mLastLocation = locationResult!!.locations[locationResult.locations.size - 1]
                latitude = mLastLocation.latitude
                longitude = mLastLocation.longitude
                val latLng = LatLng(latitude, longitude)
                if (!firstTime) {
                    if (mMap != null) {
                        if (currentMarker != null)
                            currentMarker!!.remove()

                        mMap!!.uiSettings.isMyLocationButtonEnabled = false
                        //Hide Map Setting Button
                        if (showUserLocIcon) {

                                latitude = mLastLocation.latitude
                                longitude = mLastLocation.longitude
                                val latLng2 = LatLng(latitude, longitude)
                                val markerOptions = MarkerOptions()
                                markerOptions.position(LatLng(latitude, longitude))
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location))
                                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng2))
                                showUserLocIcon = false
                        }


                        // A 14x zoom also happens at most once. drawPolyLineOnMap clears
                        // locationOnCurrent, so a drawn route's camera is not replaced by a later
                        // fix.
                        if (locationOnCurrent) {

                                mMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
                            locationOnCurrent = false

                        }
                    }

                    crtLat = mLastLocation.latitude.toString()
                    crtLng = mLastLocation.longitude.toString()
                }
                super.onLocationResult(locationResult)
            }
        }
    }

    // Moves the camera to the fix and zooms to 14, then removes the fused callback, which stops
    // the updates that onConnected requested.
    override fun onLocationChanged(location: Location) {
        if (!firstTime) {
            if (currentMarker != null) {
                currentMarker!!.remove()
            }
            val latLng = LatLng(location.latitude, location.longitude)
            mLastLocation = location

            //move map camera
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(14f))
            //stop location updates
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // Updates come every 1000 ms, with a fastest interval of 1000 ms and balanced power. They
        // are delivered on this thread's looper and are requested only when fine location is
        // granted.
        mLocationRequest = LocationRequest() as LocationRequest
        mLocationRequest.setInterval((1000).toLong())
        // Update location every second
        mLocationRequest.setFastestInterval((1000).toLong())
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
            mFusedLocationClient.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.myLooper()
            )
        }
    }

    fun onStop() {
    }

    // Stops the repeating runnable and the location updates and disconnects the client; onResume
    // reconnects it.
    fun onPause() {

        handler!!.removeCallbacksAndMessages(null)
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        // Guards onPause and onMapReady calls made before buildLocationCallBack has run.
        if (::mLocationCallback.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
        mGoogleApiClient?.disconnect()
    }

    companion object {
        const val PLACE_PICKER_REQUEST = 10
        const val MY_PERMISSIONS_RECORD_AUDIO = 1
        const val MY_PERMISSIONS_REQUEST_ACCESS_COARCE_LOCATION = 87
        const val MY_PERMISSIONS_REQUEST_LOCATION = 99
        /**
         * 3000 ms, the repost interval of the onResume runnable.
         */
        const val MAX_Time = (3000 * 1).toLong()
        /**
         * 300000 ms. DropTimerr writes the remaining milliseconds back on each tick, so a later
         * DropTimerr resumes from what is left.
         */
        var timeFiveMinute: Long = (1000 * 60 * 5).toLong()
        var isConnected = true
        var fromMainActivity = false
        /**
         * Separate from the instance bookingKey read from the intent and from
         * HomeFragment.bookingKey.
         */
        var bookingKey: String? = null
        var callLaterDate: String? = null
        var callLaterTime: String? = null
        var fromToMainActivity: String? = null

        /**
         * Builds a string from the text form of two Location entries, the third-from-last of the
         * first list and the last of the second. Each text is split at '=', the piece after the
         * first '=' is split at spaces, and tokens 1 and 2 are kept. It returns an empty string
         * unless the device language is English. A list that is too short, or a null entry (whose
         * text is "null", with no '='), throws.
         */
        fun getPositions(
            recordForChartX: ArrayList<Location?>,
            recordForChartX1: ArrayList<Location?>
        ): String {

                val Request: String
                if (Locale.getDefault().language.toString() == "en") {

                        var rtrn = ""
                        //get pickup location
                        var requestLatiLongi = recordForChartX[recordForChartX.size - 3].toString().split("=")
                        requestLatiLongi = requestLatiLongi[1].split(" ")
                        rtrn = "" + requestLatiLongi[1] + "=" + requestLatiLongi[2]
                        //get destination location
                        requestLatiLongi = recordForChartX1[recordForChartX1.size - 1]
                            .toString().split("=")
                        requestLatiLongi = requestLatiLongi[1].split(" ")
                        rtrn = "$rtrn=${requestLatiLongi[1]} ${requestLatiLongi[2]}"

                    Request = rtrn
                } else {
                    Request = ""
                }
            return Request
        }

        lateinit var flag: String

        var dis: String? = null
        var txt_origin_address: String? = null
        var txt_destination_address: Any? = null
        var erpCharge: String? = null
        var Destinationlatitude: String? = null
        var Destinationlongitude: String? = null

    }

    public override fun onCameraMove() {
        // Records the latest camera position in cmPosition on every camera movement.
        cmPosition = mMap!!.cameraPosition
        if (currentMarker != null) {
            if (mMap!!.projection
                    .visibleRegion.latLngBounds.contains(
                        currentMarker!!
                            .position
                    )
            );
        }
    }

    // Returns the response body, or an empty string when any step fails; the exception is caught
    // and logged, not thrown. The finally block closes the stream and disconnects in every case.
    @Throws(IOException::class)
    private fun downloadUrl(strUrl: String): String {
        var data = ""
        var iStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(strUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection!!.connect()
            iStream = urlConnection.inputStream
            data = iStream.bufferedReader().use { it.readText() }
            Log.d("downloadUrl", data.toString())
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        } finally {
            iStream?.close()
            urlConnection?.disconnect()
        }
        return data
    }

    // The progress overlay and its blur layer are always shown and hidden together.
    fun showDialog() {
        binding.rlprogress.visibility = View.VISIBLE
        binding.layblur.visibility = View.VISIBLE
    }

    fun hideDialog() {
        // Hiding the progress overlay also sets toolbarclick to false on the activity.
        mContext.toolbarclick = false
        binding.rlprogress.visibility = View.GONE
        binding.layblur.visibility = View.GONE
    }




    fun CheckDriverStatus() {
        println("Exception 1:----- ")
        // HomeFragment.bookingKey is force-unwrapped, so calling this with no active booking
        // throws before any request goes out. The result is handled by CheckDriverStatusObserver
        // on the main thread.
        val observable = mApiInterface?.checkdriverstatus(HomeFragment.bookingKey!!, "12", apikey)
        println("Exception 2:----- ")
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CheckDriverStatusObserver(this))
    }

    fun DropTimerr() {
        // Counts down from the companion timeFiveMinute in one-second ticks and saves the
        // remaining time, and onFinish does nothing. Assigning to timer replaces any earlier
        // countdown without cancelling it.
        timer = object : CountDownTimer(timeFiveMinute,1000)
        {
            override fun onTick(millis: Long)
            {
                timeFiveMinute = millis.toLong()
            }

            override fun onFinish()
            {
            }
        }.start()
    }


    fun senddriverRequest() {

        // With a missing booking key or driver array nothing happens and no message is shown.
        // Otherwise the overlay is shown here and hidden by SendDriverRequestObserver.
        if(mApiInterface!=null && driverarrayReplace!=null && driverbookingKey!=null && apikey!=null){
            showDialog()
            mApiInterface?.senddriverrequest(driverarrayReplace!!,driverbookingKey!!,apikey)!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SendDriverRequestObserver(this))

        }
    }

    fun normalBooking() {
        showDialog()
        val apiKey = PreferenceConnector.readString(mContext, "apiKey", "")

        // Sends the whole shared mapBookingRequest built by the earlier booking screens.
        val observable = mApiInterface?.normalBooking(mapBookingRequest, apiKey!!)

        println("MAPsdsdsdsdsdsd-----------:$mapBookingRequest")
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NormalBookingResponse>() {
            override fun onComplete() {
            }

            override fun onNext(t: NormalBookingResponse) {
                hideDialog()
                try {
                    when (t.status) {
                        // On a 200 status the payment token and booking key are saved to
                        // preferences and the payment screen opens. A missing booking or payment
                        // throws inside the try and produces the generic toast instead.
                        200 -> {
                            paymentToken = t.booking!!.payment!!.paymentToken
                            PreferenceConnector.writeString(mContext, "paymentToken", paymentToken!!)
                            PreferenceConnector.writeString(mContext, "bookingkey", t.booking?.key!!)
                            val intent = Intent(mContext, PaymentDetailsActivity::class.java)
                            mContext.startActivity(intent)
                        }
                        else -> {
                            t.message!!.toast(mContext)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "Something went wrong.".toast(mContext)
                }


            }

            // The raw exception text is always shown first. A more specific toast may follow for
            // an HTTP error body's "message", no connectivity, an unknown host or a refused
            // connection, so the user can see two toasts.
            override fun onError(e: Throwable) {

                hideDialog()

                "${e}".toast(mContext)
                println("Home normalBooking onError=" + e.toString())

                if (e is HttpException) {
                    // An OkHttp error body can be read only once; here it is read once and parsed
                    // for "message".
                    val errorBody = e.response()!!.errorBody()!!.string()
                    try {
                        JSONObject(errorBody).optString("message").toast(mContext)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                } else if (e is NoConnectivityException) {
                    e.message!!.toast(mContext)
                } else if (e is java.net.UnknownHostException) {
                    mContext.getString(R.string.network_unavailable).toast(mContext)
                } else if (e is java.net.ConnectException) {
                    e.message!!.toast(mContext)
                }

            }


        })

    }

    // Only list[0] and list[1] are used, as the start and end points. A null entry gets a marker
    // at (0,0), and src!! or des!! then throws before any route is fetched.
    fun drawPolyLineOnMap(list: List<LatLng?>) {
        locationOnCurrent=false
        val builder = LatLngBounds.Builder()
        /*Draw Marker*/
        val sourceMarkerIcon = ContextCompat.getDrawable(mContext, R.drawable.location_)!!
        val sourceMar = getMarkerIconFromDrawable(sourceMarkerIcon)
        val sourceMarker = MarkerOptions().title("Source").position(list[0] ?: LatLng(0.0,0.0))
            .icon(sourceMar)


        val markerIcon = ContextCompat.getDrawable(mContext, R.drawable.location_red)!!
        val mar = getMarkerIconFromDrawable(markerIcon)
        val marker = MarkerOptions().title("Destination").position(list[1] ?: LatLng(0.0,0.0)).icon(mar)


        // clear() removes every earlier marker and polyline, so only these two markers and the new
        // route remain.
        mMap!!.clear()
        mMap!!.addMarker(sourceMarker)
        mMap!!.addMarker(marker)

        //Draw Source To Destination
        val polyOptions = PolylineOptions()
        polyOptions.color(Color.BLACK)
        polyOptions.width(5f)

        val src = list[0]
        val des = list[1]

        val url = getURL(src!!, des!!)

        // The Directions request runs in the background, and the overview polyline of the first
        // route is decoded. This local polyLineList shadows the package-level one, so the shared
        // list is not updated by this fetch. Any failure leaves the list empty.
        doAsync {
            var polyLineList: List<LatLng> = ArrayList()
            try {
                val myurll = URL(url)
                val urlConnection = myurll.openConnection() as HttpURLConnection
                var `in`: InputStream
                try {
                if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    `in` = urlConnection.inputStream
                    val responseText = `in`.bufferedReader().use { it.readText() }
                    try {
                        val json = JSONObject(responseText)
                        val routes = json.get("routes") as JSONArray
                        val arr = routes.get(0) as JSONObject
                        val jsonObject = arr.get("overview_polyline") as JSONObject
                        val encodedString = jsonObject.get("points") as String?
                        polyLineList = decodePoly(encodedString ?: "")
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    urlConnection.errorStream?.close()
                }
                } finally {
                    urlConnection.disconnect()
                }
            } catch (e: Exception) {
            }
            // The polyline is added even when it is empty, while the camera fit and the animation
            // are skipped for an empty route.
            uiThread {
                for (item in polyLineList) {
                    polyOptions.add(item)
                    builder.include(item)
                }


                mMap!!.addPolyline(polyOptions)

                if (polyLineList.isEmpty()) return@uiThread
                val bounds = builder.build()
                val width = mContext.resources.displayMetrics.widthPixels
                val height = mContext.resources.displayMetrics.heightPixels
                // For example, a 1080 px wide screen gives 108 px of padding on each edge of the
                // route bounds.
                val padding = (width * 0.10).toInt() // offset from edges of the map 10% of screen

                val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
                // Zooming out to 10 first makes the animation to the bounds start from a wide
                // view.
                mMap!!.moveCamera(CameraUpdateFactory.zoomTo(10F))
                mMap!!.animateCamera(cu)

                if (polyLineList.isNotEmpty()) {
                    startAnim(list = polyLineList)
                }
            }
        }
    }

    // MapAnimator's shared instance animates the route on the current map; without a map, only a
    // toast is shown.
    fun startAnim(list: List<LatLng>) {
        if (mMap != null) {
            MapAnimator.getInstance().animateRoute(mMap!!, list)
        } else {
            Toast.makeText(mContext, "Map not ready", Toast.LENGTH_LONG).show()
        }
    }

    private fun getURL(from: LatLng, to: LatLng): String {
        // For example, origin=51.5,-0.12&destination=51.6,-0.1&sensor=false&key=..., with the key
        // from R.string.google_map_key.
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val sensor = "sensor=false"
        var params = "$origin&$dest&$sensor"
        params = "$params&key=" + mContext.getString(R.string.google_map_key)
        return "https://maps.googleapis.com/maps/api/directions/json?$params"
    }

    // Decodes an encoded polyline string into its list of points.
    fun decodePoly(encoded: String): List<LatLng> {
        // Each value is read 5 bits per character: the character code minus 63, with the low 5
        // bits as data and 0x20 meaning another chunk follows. An odd result is negative, as -(n
        // shr 1) - 1. Values are deltas in 0.00001 degrees added to the previous point: 'A' gives
        // 2, which is +1, and '@' gives 1, which is -1. A truncated string throws
        // StringIndexOutOfBoundsException.
        val poly: MutableList<LatLng> = ArrayList()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng
            val p = LatLng(lat.toDouble() / 100000.0, lng.toDouble() / 100000.0)
            poly.add(p)
        }
        return poly
    }

    // Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it as a marker
    // icon.
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    fun asapBooking() {
        showDialog()
        val apiKey = PreferenceConnector.readString(mContext, "apiKey", "")
        val body = TreeMap<String, String>()

        // bookingRequest refers to the same TreeMap as mapBookingRequest. The two removals
        // therefore change the shared request, and the voucher_code added below is part of what is
        // sent.
        val bookingRequest: TreeMap<String, String> = mapBookingRequest
        bookingRequest.remove("client_alternative_phone")
        bookingRequest.remove("start_post_code")


        for ((key, value) in mapBookingRequest) {
            println("ASAP VIAS MAP:-----------$key = $value")
        }
        // Only a non-empty promo code adds voucher_code; otherwise any earlier value of that key
        // stays in the map.
        if (!promocodeValue.equals("")) {
            mapBookingRequest["voucher_code"] = promocodeValue
        }
        println("ASAP VIAS MAP:----------$bookingRequest")
		var observable = this.mApiInterface?.asapBooking(bookingRequest, apiKey!!)

		// The overlay was shown above; the response and the hiding of the overlay are left to
		// AsapBookingObserver.
		observable!!.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(AsapBookingObserver(this))


    }

    fun getBookingDetails() {
        // The instance bookingKey from the launch intent is force-unwrapped, so this throws when
        // the intent had none.
        this.mApiInterface?.getProfiledata(bookingKey!!, apikey)!!
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SingleBookingResponse>() {

                override fun onComplete() {

                }

                override fun onNext(next: SingleBookingResponse) {

                    // Only a 200 status updates anything; other statuses are ignored, and the
                    // overlay is hidden only on error.
                    if (next.status != null && next.status == 200) {
                        sourceLatLng = LatLng(
                            next.booking?.driver?.lat!!,
                            next.booking.driver?.lng!!
                        )

                        // The destination is found by geocoding the address text through MapUtil,
                        // not from stored coordinates.
                        destLatLng = MapUtil.getLocationFromAddress(
                            next.booking.destinationAddress!!.toString(),
                            mContext
                        )


                        // The route goes from the driver's current position to the pickup point,
                        // not to the destination.
                        val url = MapUtil.getUrl(
                            next.booking.driver.lat!!, next.booking.driver.lng!!,
                            next.booking.pickUpLat!!, next.booking.pickUpLng!!,
                            mContext.getString(R.string.google_map_key)
                        )
                        driverLat = next.booking.driver.lat!!
                        driverLong = next.booking.driver.lng!!
                        if (animationCounet < 2) {
                            animationCounet += 1
                        }

                        fetchUrl = FetchUrl()
                        fetchUrl!!.execute(url)

                        binding.layontheway.visibility = View.GONE
                        mContext.findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
                        binding.driverInfoView.visibility = View.VISIBLE
                        binding.rlrequestCancelbooking.visibility = View.VISIBLE
                        binding.rlrequestChoosePassenger.visibility = View.GONE
                        binding.flow1.visibility = View.GONE

                        binding.tvDriverName.text = onThedriverName
                        binding.tvCarType.text = onThewayDriverCar
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    e.printStackTrace()
                }


            })
    }


    // Date booking
    fun bookNowDate() {
        // The picker is built but never shown. Its initial date is the one from calJourney, so
        // reading it back leaves calJourney unchanged, and the net effect is to show the date of
        // calJourney as dd/MM/yyyy.
        val mYear = calJourney[Calendar.YEAR]
        val mMonth = calJourney[Calendar.MONTH]
        val mDay = calJourney[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            mContext, dateSetListener, mYear, mMonth,
            mDay
        )
        calJourney.set(Calendar.YEAR,datePickerDialog.datePicker!!.year)
        calJourney.set(Calendar.MONTH,datePickerDialog.datePicker!!.month)
        calJourney.set(Calendar.DAY_OF_MONTH,datePickerDialog.datePicker!!.dayOfMonth)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy",Locale.US)
        val strTravDate=dateFormat.format(calJourney.time)
        datTravel=strTravDate
        binding.tvTravelDate.setText(datTravel)
    }

    // True when picktime (HH:mm) is later than endtime (HH:mm)
    private fun checktimings(picktime: String?, endtime: String): Boolean {
        // Equal times count as not later: 10:30 against 10:30 is false, 10:31 is true and 09:59
        // against 10:00 is false. A part that is not a number throws NumberFormatException, which
        // the callers catch.
        val pMin: String = picktime!!.substringAfterLast(":")
        val pHRS: String = picktime!!.substringBefore(":")
        val cMin: String = endtime!!.substringAfterLast(":")
        val cHRS: String = endtime.substringBefore(":")
        System.out.println("ALog: cHRS:cMin time: $cHRS=endtime=$cMin")
        System.out.println("ALog: pickHRS:pickMin time: $pHRS=endtime=$pMin")
        var status = true
        if (pHRS.toInt() < cHRS.toInt()) status = false else if (pHRS.toInt() == cHRS.toInt()) if (pMin.toInt() <= cMin.toInt()) status = false
        System.out.println("ALog: status $status")
        return status
    }

    fun asapValue(picktime: String): Boolean {
        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                .equals(MyApp.US_TIMEZONE, ignoreCase = false)
        ) {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
        } else {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
        }
        // aDateTime becomes a fresh calendar in the chosen zone and is then overwritten field by
        // field, with the date from calJourney and the clock from calJourneyTime. HOUR and AM_PM
        // are copied as a pair, so a 14:30 pick (HOUR 2, PM) stays 14:30.
        aDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        aDateTime[Calendar.DAY_OF_MONTH] = calJourney[Calendar.DAY_OF_MONTH]
        aDateTime[Calendar.MONTH] = calJourney[Calendar.MONTH]
        aDateTime[Calendar.YEAR] = calJourney[Calendar.YEAR]
        aDateTime[Calendar.AM_PM] = calJourneyTime[Calendar.AM_PM]
        aDateTime[Calendar.HOUR] = calJourneyTime[Calendar.HOUR]
        aDateTime[Calendar.MINUTE] = calJourneyTime[Calendar.MINUTE]
        aDateTime[Calendar.SECOND] = calJourneyTime[Calendar.SECOND]
        val tempDate = Calendar.getInstance(aDateTime.getTimeZone())
        // MyApp.pickupDateTime receives the chosen moment, and MyApp.currntDateTime receives the
        // current moment in the app zone. searchDriver reads both.
        MyApp.pickupDateTime.set(Calendar.DATE, aDateTime[Calendar.DATE])
        MyApp.pickupDateTime.set(Calendar.MONTH, aDateTime[Calendar.MONTH])
        MyApp.pickupDateTime.set(Calendar.YEAR, aDateTime[Calendar.YEAR])
        MyApp.pickupDateTime.set(Calendar.AM_PM, aDateTime[Calendar.AM_PM])
        MyApp.pickupDateTime.set(Calendar.HOUR, aDateTime[Calendar.HOUR])
        MyApp.pickupDateTime.set(Calendar.MINUTE, aDateTime[Calendar.MINUTE])
        MyApp.pickupDateTime.set(Calendar.SECOND, aDateTime[Calendar.SECOND])
        MyApp.currntDateTime.set(Calendar.DATE, tempDate[Calendar.DATE])
        MyApp.currntDateTime.set(Calendar.MONTH, tempDate[Calendar.MONTH])
        MyApp.currntDateTime.set(Calendar.YEAR, tempDate[Calendar.YEAR])
        MyApp.currntDateTime.set(Calendar.AM_PM, tempDate[Calendar.AM_PM])
        MyApp.currntDateTime.set(Calendar.HOUR, tempDate[Calendar.HOUR])
        MyApp.currntDateTime.set(Calendar.MINUTE, tempDate[Calendar.MINUTE])
        MyApp.currntDateTime.set(Calendar.SECOND, tempDate[Calendar.SECOND])
        val formatteSource =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val formattedTime =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        formattedTime.parse(formatteSource.format(tempDate.time))
        try {
            val formatteSource =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            val formattedTime =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
            System.out.println(
                "ALog: " + aDateTime.time.toString() + " " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                )
            )
            System.out.println("ALog: pickupDateTime " + MyApp.pickupDateTime.timeInMillis)
            System.out.println(
                "ALog: currntDateTime " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                ).time / 1000
            )
            // Formatting now in UK time and parsing it back in the device zone gives a Date whose
            // hours and minutes are the UK wall-clock values. 14:05 in London reads as 14 and 5
            // whatever the device zone.
            val chourr = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).hours
            val cMin = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).minutes
            // Seconds from that moment to the pickup. With the UK zone selected, a pick 90 minutes
            // ahead gives 5400.
            val differenceDateTime =
                (MyApp.pickupDateTime.timeInMillis - formattedTime.parse(
                    formatteSource.format(MyApp.currntDateTime.time)
                ).time) / 1000
            System.out.println("ALog: differenceDateTime = $differenceDateTime")
            // Book-now needs both tests: less than book_Now_Interval seconds ahead, and later than
            // the current UK HH:mm. A pick of 10:10 at 10:15 fails checktimings, resets the label
            // to the hh_mm placeholder and shows the warning.
            if (differenceDateTime < MyApp.book_Now_Interval) {
                if (checktimings(picktime, "" + chourr + ":" + cMin)) {//hh:mm
                    binding.tvTravelTime.setText(picktime)
                } else {
                    binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                    warningMsg = "Time should not greater than 24:00 and not less than current time"
                    toast(warningMsg, mContext)
                }
            } else {
                binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                warningMsg = "Time should not be more than +4 hours"
                toast(warningMsg, mContext)
            }
            System.out.println("ALog: ASAP = " + true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns true in every case, so callers learn the outcome only from the label and the
        // toast.
        return true
    }

    fun currentTimeValue(picktime: String): Boolean {
        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                .equals(MyApp.US_TIMEZONE, ignoreCase = false)
        ) {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
        } else {
            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
        }
        aDateTime = Calendar.getInstance(aDateTime.getTimeZone())
        aDateTime[Calendar.DAY_OF_MONTH] = calJourney[Calendar.DAY_OF_MONTH]
        aDateTime[Calendar.MONTH] = calJourney[Calendar.MONTH]
        aDateTime[Calendar.YEAR] = calJourney[Calendar.YEAR]
        aDateTime[Calendar.AM_PM] = calJourneyTime[Calendar.AM_PM]
        aDateTime[Calendar.HOUR] = calJourneyTime[Calendar.HOUR]
        aDateTime[Calendar.MINUTE] = calJourneyTime[Calendar.MINUTE]
        aDateTime[Calendar.SECOND] = calJourneyTime[Calendar.SECOND]
        val tempDate = Calendar.getInstance(aDateTime.getTimeZone())
        MyApp.pickupDateTime.set(Calendar.DATE, aDateTime[Calendar.DATE])
        MyApp.pickupDateTime.set(Calendar.MONTH, aDateTime[Calendar.MONTH])
        MyApp.pickupDateTime.set(Calendar.YEAR, aDateTime[Calendar.YEAR])
        MyApp.pickupDateTime.set(Calendar.AM_PM, aDateTime[Calendar.AM_PM])
        MyApp.pickupDateTime.set(Calendar.HOUR, aDateTime[Calendar.HOUR])
        MyApp.pickupDateTime.set(Calendar.MINUTE, aDateTime[Calendar.MINUTE])
        MyApp.pickupDateTime.set(Calendar.SECOND, aDateTime[Calendar.SECOND])
        MyApp.currntDateTime.set(Calendar.DATE, tempDate[Calendar.DATE])
        MyApp.currntDateTime.set(Calendar.MONTH, tempDate[Calendar.MONTH])
        MyApp.currntDateTime.set(Calendar.YEAR, tempDate[Calendar.YEAR])
        MyApp.currntDateTime.set(Calendar.AM_PM, tempDate[Calendar.AM_PM])
        MyApp.currntDateTime.set(Calendar.HOUR, tempDate[Calendar.HOUR])
        MyApp.currntDateTime.set(Calendar.MINUTE, tempDate[Calendar.MINUTE])
        MyApp.currntDateTime.set(Calendar.SECOND, tempDate[Calendar.SECOND])
        val formatteSource =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        val formattedTime =
            SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
        formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
        formattedTime.parse(formatteSource.format(tempDate.time))
        try {
            val formatteSource =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            val formattedTime =
                SimpleDateFormat("dd-M-yyyy hh:mm:ss a")
            formatteSource.timeZone = TimeZone.getTimeZone(MyApp.UK_TIMEZONE)
            System.out.println(
                "ALog: Pick " + aDateTime.time.toString() + " = Current = " + formattedTime.parse(
                    formatteSource.format(
                        MyApp.currntDateTime.time
                    )
                )
            )
            val chourr = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).hours
            val cMin = formattedTime.parse(
                formatteSource.format(
                    MyApp.currntDateTime.time
                )
            ).minutes
            val differenceDateTime =
                (MyApp.pickupDateTime.timeInMillis - formattedTime.parse(
                    formatteSource.format(MyApp.currntDateTime.time)
                ).time) / 1000
            System.out.println("ALog: differenceDateTime = " + differenceDateTime + "=MyApp.book_Now_Interval=" + MyApp.book_Now_Interval)
            // A scheduled pick must be more than book_Now_Interval seconds ahead. The warning
            // turns the interval into whole hours by integer division, so an interval of 7200 s
            // reads "+2 hours".
            if (differenceDateTime > MyApp.book_Now_Interval) {
                binding.tvTravelTime.text = picktime
            } else {
                binding.tvTravelTime.text = mContext.resources.getString(R.string.hh_mm)
                warningMsg = ("Time should not be more than +" + MyApp.book_Now_Interval / 3600
                        + " hours")
                toast(warningMsg, mContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    // This part of the HomeFragmentViewModel class holds the driver-not-found panel,
    // the search-expired alert dialog, the five-minute countdown handling, and the
    // FetchUrl task. The members below are declared in other parts and are used here:
    //   private fun downloadUrl(strUrl: String): String
    //   fun senddriverRequest()
    //   internal var parserTask: ParserTask?
    //   inner class ParserTask : AsyncTask<String, Int, List<List<HashMap<String, String>>>>

    fun driverNotFound(driverNotFoundBool: Boolean) {

        // With true the panel is shown and the toolbar container hidden; with false the panel's
        // visibility is left as it is and only the texts and buttons are set. Either call replaces
        // every earlier click listener, so only the last set is active.
        if(driverNotFoundBool){
            binding.drivernotfound.visibility=View.VISIBLE

            mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.GONE

            // Missing status data only leaves the address texts as they were; the error is logged.
            try {
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationOne).text= tCheckDriverStatus!!.bookingRequest!!.pickUpAddress
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationThree).text= tCheckDriverStatus!!.bookingRequest!!.destinationAddress

            }catch (e:Exception){
                println("Exception = $e")
            }

            try {

                viasList=ArrayList()

                // Collects up to six vias, indexes 0 to 5, in order and skips the gaps. Book-now
                // requests use vias_custom[i][address], and others use vias[i][value].
                for(i in 0..5){
                    if (PreferenceConnector.BOOK_NOW){
                        if (mapBookingRequest.containsKey("vias_custom[$i][address]")){
                            viasList!!.add(mapBookingRequest["vias_custom[$i][address]"]!!)
                        }
                    }else{
                        if (mapBookingRequest.containsKey("vias[$i][value]")){
                            viasList!!.add(mapBookingRequest["vias[$i][value]"]!!)
                        }
                    }

                }

                val llm = LinearLayoutManager(mContext)
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).adapter =
                    viasList?.let {
                        ViasAdapterHome(mContext,
                            it
                        )
                    }
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).layoutManager =
                    llm
                binding.drivernotfoundid.findViewById<RecyclerView>(R.id.viasRecycleDriverNotFound).adapter!!.notifyDataSetChanged()


            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sending again gives the search a full 300000 ms, stops the running countdown and
            // re-sends through senddriverRequest. That call does nothing while the driver array or
            // key is null.
            binding.drivernotfoundid.findViewById<TextView>(R.id.btnSendRequest).setOnClickListener {

                PreferenceConnector.TIME_FIVE_MINUTE=300000L

                timerCancel()
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE

                PreferenceConnector.ISSEARCH=true
                senddriverRequest()


            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.tvchangecartype).setOnClickListener {
                PreferenceConnector.BOOK_NOW_EDIT=false

                PreferenceConnector.TIME_FIVE_MINUTE=300000L
                timerCancel()
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))
                PreferenceConnector.ISSEARCH=true

            }


            // Close drops the active booking key and restarts MainActivity; finishAffinity closes
            // this task's activities.
            binding.drivernotfoundid.findViewById<TextView>(R.id.btnClose).setOnClickListener {
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                HomeFragment.bookingKey = null

                val intent= Intent(mContext,MainActivity::class.java)
                mContext.startActivity(intent)
                mContext.finishAffinity()
				PreferenceConnector.ISSEARCH=true


            }

        }else{

            try {

                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationOne).text= tCheckDriverStatus!!.bookingRequest!!.pickUpAddress
                binding.drivernotfoundid.findViewById<TextView>(R.id.tvLocationThree).text= tCheckDriverStatus!!.bookingRequest!!.destinationAddress

            }catch (e:Exception){
                println("Exception = $e")
            }

            // In this branch the countdown is not reset and ISSEARCH is not set before re-sending.
            binding.drivernotfoundid.findViewById<TextView>(R.id.btnSendRequest).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                senddriverRequest()



            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.tvchangecartype).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))

            }

            binding.drivernotfoundid.findViewById<TextView>(R.id.btnClose).setOnClickListener{
                mContext.findViewById<LinearLayout>(R.id.container_toolbar).visibility = View.VISIBLE
                binding.drivernotfound.visibility=View.GONE
                HomeFragment.bookingKey = null

                val intent= Intent(mContext,MainActivity::class.java)
                mContext.startActivity(intent)
                mContext.finishAffinity()
            }

        }
    }



    fun alertDialog(btnText: String, msg: String) {
        // The dialog cannot be cancelled, so tv_ok is the only way out. The new dialog replaces
        // the reference kept in dialog4.
        dialog4 = Dialog(mContext)
        dialog4!!.setCancelable(false)
        dialog4!!.setContentView(R.layout.layout_small_warning_new)
        dialog4!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog4!!.findViewById<TextView>(R.id.msg_txt).text = msg
        dialog4!!.findViewById<TextView>(R.id.tv_ok).text = btnText
        dialog4!!.findViewById<LinearLayout>(R.id.button_ok).setOnClickListener {
            HomeFragment.bookingKey = null
            PreferenceConnector.BOOK_NOW_EDIT=false
            // Stops both the outer timer and the five-minute timer before the booking screen is
            // restarted, and gives the restarted booking the whole five minutes back.
            PreferenceConnector.TIME_FIVE_MINUTE=300000L
            if(timer!=null){
                timer!!.cancel()
            }
            timerCancel()
			PreferenceConnector.ISSEARCH=true
            dialog4!!.dismiss()
            val intent=Intent(mContext,MainActivity::class.java)
                // CLEAR_TOP with NEW_TASK clears the activities above an existing MainActivity,
                // and finish() then closes the current one.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                mContext.startActivity(intent)
                mContext.finish()

        }
        // show() can throw when the activity window is already gone. The failure is only logged
        // and the dialog stays unshown.
        try {
            dialog4!!.show()
        } catch (e: Exception) {
            println("Exception dialog4 = $dialog4")
        }
    }
    fun checkTimeFiveMinute(){

        // Each call starts a new countdown from the remaining TIME_FIVE_MINUTE, writes the
        // remaining time back every second, and shows the search-expired alert when it ends. A
        // second call replaces timerFiveMin without cancelling the first, so the earlier countdown
        // keeps running and timerCancel no longer reaches it.
        timerFiveMin=object : CountDownTimer(PreferenceConnector.TIME_FIVE_MINUTE, 1000L){
            override fun onTick(millisUntilFinished: Long) {

                PreferenceConnector.TIME_FIVE_MINUTE= millisUntilFinished

            }

            override fun onFinish() {
                alertDialog(mContext.resources.getString(R.string.reset),mContext.resources.getString(R.string.search_expired))

            }

        }.start()
    }
    // Cancels only the search countdown. The outer timer field is separate and must be cancelled
    // on its own, as alertDialog does.
    fun timerCancel(){


        try {
            timerFiveMin?.cancel()
        }catch (e:Exception){
            println("Exception PassengeLuggageActivity = $e")
        }

    }


    // Pads a single character with a leading zero: "7" becomes "07", while "12" and "" stay as
    // they are. setMin does the same.
    fun setHrs(hrs: String): String {
        return if (hrs.length == 1) {
            "0$hrs"
        } else {
            hrs
        }
    }

    fun setMin(min: String): String {
        return if (min.length == 1) {

            "0$min"

        } else {
            min
        }
    }


    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    override fun onConnectionSuspended(p0: Int) {

    }


    inner class FetchUrl : AsyncTask<String, Void, String>() {

        /**
         * downloadUrl already catches its own failures, so a failed fetch reaches onPostExecute as
         * an empty string.
         */
        override fun doInBackground(vararg url: String): String {

            // For storing data from web service
            var data = ""

            try {
                // Fetching the data from web service
                data = downloadUrl(url[0])
                Log.d("Background Task data", data)
            } catch (e: Exception) {
                Log.d("Background Task", e.toString())
            }

            return data
        }

        override fun onPreExecute() {
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)

            try {
                // An empty or invalid body throws here and is only logged, so nothing is drawn. A
                // ZERO_RESULTS status clears the map, and any other status starts the parser.
                val jObject = JSONObject(result)
                val origin = mContext.findViewById<TextView>(R.id.txtPickaddress).text.toString()


                if (origin != "" && mContext.findViewById<TextView>(R.id.txtdropname).text.toString() != ""){
                }

                if (jObject.optString("status").equals("ZERO_RESULTS", ignoreCase = true)) {
                    mMap!!.clear()
                } else {
                    // Invokes the thread for parsing the JSON data
                    parserTask =
                        ParserTask()
                    parserTask!!.execute(result)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    inner class ParserTask : AsyncTask<String, Int, List<List<HashMap<String, String>>>>() {
        lateinit var parser: DataParser
        val viewModel = this@HomeFragmentViewModel

        /**
         * Returns null when parsing throws. onPostExecute then fails on result!!, the outer catch
         * swallows that, and firstTimeZoom stays true for the next pass.
         */
        protected override fun doInBackground(vararg jsonData: String): List<List<HashMap<String, String>>>? {
            val jObject: JSONObject
            var routes: List<List<HashMap<String, String>>>? = null
            try {
                jObject = JSONObject(jsonData[0])
                Log.d("ParserTask", jsonData[0])
                parser = DataParser()
                Log.d("ParserTask", parser.toString())

                // Starts parsing data
                routes = parser.parse(jObject)
                Log.d("ParserTask", "Executing routes")
                Log.d("ParserTask", routes!!.toString())
            } catch (e: Exception) {
                Log.d("ParserTask", e.toString())
                e.printStackTrace()
            }
            return routes
        }

        override fun onPostExecute(result: List<List<HashMap<String, String>>>?) {
            var lineOptions: PolylineOptions? = null
            var points: ArrayList<LatLng>? = null
            // Traversing through all the routes
            try {
                // Only the points of the last route survive the loop. At the end they are animated
                // through startAnim rather than added to the map as a polyline here.
                if (result!!.size != 0) {
                    mMap!!.clear()

                    for (i in result.indices) {
                        points = ArrayList()
                        lineOptions = PolylineOptions()

                        // Fetching i-th route
                        val path = result[i]
                        // Fetching all the points in i-th route
                        for (j in path.indices) {
                            val point = path[j]
                            val lat = point["lat"]!!.toDouble()
                            val lng = point["lng"]!!.toDouble()
                            val position = LatLng(lat, lng)
                            points.add(position)
                        }
                        lineOptions.color(Color.parseColor("#c21f54"))
                        Log.d("onPostExecute", "onPostExecute lineoptions decoded")
                    }

                    Log.d("MyCall", "called")
                    if (fContext != null) {
                        Log.d("MyCall", "called sourcePickUp ${pickUpLat} ${pickUpLong}")

                        var bitmapResized: Bitmap?
                        pickUpLatLng = LatLng(
                            pickUpLat.toString().toDouble(),
                            pickUpLong.toString().toDouble()
                        )

                        var height = heightMarker
                        var width = widthMarker

                        bitmapResized =
                            Bitmap.createScaledBitmap(
                                MapUtil.getBitmapFromVectorDrawable(
                                    mContext,
                                    R.drawable.location_
                                ), width, height, false
                            )


                        val marker = MarkerOptions()
                            .position(pickUpLatLng!!)
                            .snippet(mContext!!.findViewById<TextView>(R.id.txtPickaddress).text.toString())
                            .title("source").draggable(true)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    bitmapResized
                                )
                            )

                        try {
                            // The marker is added, removed and added again. sourceMarker ends up
                            // as the removed marker and is used only for its position in the
                            // bounds below.
                            sourceMarker = mMap!!.addMarker(marker)
                            sourceMarker!!.remove()
                            mMap!!.addMarker(marker)
                            val bl = LatLngBounds.Builder()
                            bl.include(sourceMarker!!.position)
                            val zl = 10
                            // Padding is 10 px around a single point, and the camera is animated
                            // only on the first pass.
                            val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                            if (firstTimeZoom) {
                                mMap!!.animateCamera(cu, object : GoogleMap.CancelableCallback {
                                    override fun onFinish() {
                                    }

                                    override fun onCancel() {}
                                })
                            }
                            mMap!!.addMarker(marker)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    var bitmapResized: Bitmap?
                    driverLatLng = LatLng(
                        driverLat.toString().toDouble(),
                        driverLong.toString().toDouble()
                    )

                    val height = heightMarkerCar
                    val width = widthMarkerCar

                    bitmapResized =
                        Bitmap.createScaledBitmap(
                            MapUtil.getBitmapFromVectorDrawable(
                                mContext,
                                R.drawable.car
                            ), width, height, false
                        )

                    val marker = MarkerOptions()
                        .position(driverLatLng!!)
                        .title("onLocation")
                        .draggable(true)
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                bitmapResized
                            )
                        )

                    //Showing Current Location Marker on Map
                    try {
                        // The driver car marker and the pickup marker are fitted with 100 px
                        // padding once the map has finished loading, on the first pass only.
                        driverMarker = mMap!!.addMarker(marker)
                        val bl = LatLngBounds.Builder()
                        bl.include(sourceMarker!!.position)
                        bl.include(driverMarker!!.position)


                        val zl = 100
                        val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                        mMap!!.addMarker(marker)
                        if (firstTimeZoom) {
                            mMap!!.setOnMapLoadedCallback {
                                mMap!!.animateCamera(cu)
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // With no routes, a destination pin is drawn only when the drop-off text is
                    // not empty. sourceMarker must already have been set by an earlier pass, or
                    // the bounds step throws and is caught.
                    if (mContext!!.findViewById<TextView>(R.id.txtdropname).text.toString() != "") {
                        try {
                            Log.d(
                                "MyCall",
                                "called destinationDropOff ${destinationLat} ${destinationLong}"
                            )
                            destLatLng = LatLng(
                                destinationLat.toString().toDouble(),
                                destinationLong.toString().toDouble()
                            )

                            val height = heightMarker
                            val width = widthMarker
                            val bitmapResized =
                                Bitmap.createScaledBitmap(
                                    MapUtil.getBitmapFromVectorDrawable(
                                        mContext,
                                        R.drawable.location_red
                                    ), width, height, false
                                )

                            val marker = MarkerOptions()
                                .position(destLatLng!!)
                                .title("destination")
                                .snippet(mContext!!.findViewById<TextView>(R.id.txtdropname).text.toString())
                                .draggable(true)
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        bitmapResized
                                    )
                                )
                            try {
                                destinationMarker = mMap!!.addMarker(marker)
                                val bl = LatLngBounds.Builder()
                                bl.include(sourceMarker!!.position)
                                bl.include(destinationMarker!!.position)
                                val zl = 10
                                val cu = CameraUpdateFactory.newLatLngBounds(bl.build(), zl)
                                if (firstTimeZoom) {

                                    mMap!!.moveCamera(cu)
                                }
                                mMap!!.addMarker(marker)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                        }
                    }

                }

                if (lineOptions != null && points != null) {
                    startAnim(points)
                } else {
                    Log.d("onPostExecute", "without Polylines drawn")
                }
                // From here on, route refreshes keep the user's camera.
                firstTimeZoom = false

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
