package com.gallaria.userapp.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.location.Location
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.databinding.BaseObservable
import com.gallaria.userapp.activity.dashboard.calJourney
import com.gallaria.userapp.activity.dashboard.calJourneyTime
import com.gallaria.userapp.activity.dashboard.calReturnJourney
import com.gallaria.userapp.activity.everythingok.isComingFrom
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.fromToconfirmaPay
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.retrofit.api_response.check_driver_status.DriverLocation
import com.gallaria.userapp.retrofit.api_response.live_bookings.BookingsItem
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HomeFragmentViewModel(mContext: MainActivity, fContext: HomeFragment, binding: FragmentMapBinding) : BaseObservable(), OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveListener
{

    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    var mContext: MainActivity
    private var fContext: HomeFragment
    var binding: FragmentMapBinding
    private var apiCall: Int? = 0
    var pickUpLat: Double? = 0.0
        private set
    private var pickUpLong: Double? = 0.0
    var destinationLat: Double? = 0.0
        private set
    private var destinationLong: Double? = 0.0
    private var viasList: ArrayList<String>? = null
    private var driverLat: Double? = 0.0
    private var driverLong: Double? = 0.0
    private var locationOnCurrent = true
    private var mapFragment: SupportMapFragment? = null
    internal var mMap: GoogleMap? = null
    private var firstTimeZoom = true
    private var sourceLatLng: LatLng? = null
    private var destLatLng: LatLng? = null
    private var driverLatLng: LatLng? = null
    private var pickUpLatLng: LatLng? = null
    private var driverbookingKey: String? = null
    private var driverarrayReplace: String? = null
    lateinit var sourceMarker: Marker
    lateinit var destinationMarker: Marker
    lateinit var driverMarker: Marker
    private var showUserLocIcon = true
    private var currentMarker: Marker? = null
    private var isShown = false
    private var timer: CountDownTimer? = null
    private var timerFiveMin: CountDownTimer? = null
    var isClicklayRetunCons = false
    private lateinit var mLastLocation : Location
    private var animationCounet = 0
    private var cmPosition: CameraPosition? = null
    private var fetchUrl: FetchUrl? = null
    private var parserTask: ParserTask? = null
    private var paymentToken: String? = null
    private var tCheckDriverStatus: CheckDriverStatus? = null
    private var tDriverLocation: DriverLocation? = null
    private var warningMsg = ""
    private var TAG = "BIKEMANGO"
    private var crtLat = ""
    private var crtLng = ""
    private var apikey = ""
    private var officeNumber = ""
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    private var driverrname: String? = null
    private var drivermobile: String? = null
    private var driverrating: Double = 0.0
    private var bookingKey: String? = null
    private var pickupAddress: String? = null
    private var destinationaddress: String? = null
    private var toolBar: Toolbar? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var handler: Handler? = null
    private var onThedriverName: String? = null
    private var onThewayDriverCar: String? = null
    private var dialog4: Dialog? = null
    init {
        this.mContext = mContext
        this.fContext = fContext
        this.binding = binding
        // polyLineList is not a member of this class, so it outlives any one instance; clearing it
        // here stops route lines from an earlier screen being reused.
        polyLineList.clear()
        // The default covers a missing key; the !! still throws if null comes back.
        apikey = PreferenceConnector.readString(mContext, "apiKey", "")!!
        officeNumber = PreferenceConnector.readString(mContext, "office_number", "")!!
        mAppClient = AppClient().getClient(mContext)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // Without extras the driver and address fields stay null and driverrating stays 0.0.
        if (mContext.intent.extras != null) {
            driverrname = mContext.getIntent().getStringExtra("driverName")
            drivermobile = mContext.getIntent().getStringExtra("drivermobile")
            driverrating = mContext.getIntent().getDoubleExtra("driverrating", 0.0)
            bookingKey = mContext.getIntent().getStringExtra("bookingKey")
            pickupAddress = mContext.getIntent().getStringExtra("pickupAddress")
            destinationaddress = mContext.getIntent().getStringExtra("destinationaddress")
        }

        if (mContext.supportActionBar != null) {
            // The action bar's custom view must be a Toolbar; the cast throws for any other view
            // or for null.
            toolBar = mContext.supportActionBar!!.customView as Toolbar
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext)
        // Handler() binds to the looper of the thread that constructs this object.
        handler = Handler()
        // Before API 23 permissions are granted at install time, so the map can be set up right away
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 1 identifies this request in the activity's permission result; on API
            // 23 and above the map is not set up in this block.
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

        // Two sources for the on-the-way data: a parcelled BookingsItem when isFromSocket is 0 or
        // absent, otherwise flat extras. Missing flat extras leave coordinates at 0.0, not null.
        if (PreferenceConnector.fromToMainActivity.equals("ontheway")) {
            if (mContext.getIntent().getExtras() != null) {
                if (mContext.getIntent().getIntExtra("isFromSocket", 0) == 0) {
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
                    pickUpLat = mContext.getIntent().getDoubleExtra("pickUpLat", 0.0)
                    pickUpLong = mContext.getIntent().getDoubleExtra("pickUpLong", 0.0)
                    destinationLat = mContext.getIntent().getDoubleExtra("destinationLat", 0.0)
                    destinationLong = mContext.getIntent().getDoubleExtra("destinationLong", 0.0)
                    driverLat = mContext.getIntent().getDoubleExtra("driverLat", 0.0)
                    driverLong = mContext.getIntent().getDoubleExtra("driverLong", 0.0)
                    onThedriverName = mContext.getIntent().getStringExtra("onThedriverName")
                    onThewayDriverCar = mContext.getIntent().getStringExtra("onThewayDriverCar")
                    // Only this path overwrites driverrating; the parcel path keeps the value read
                    // from the intent earlier.
                    driverrating = mContext.getIntent().getDoubleExtra("driverrating", 0.0)
                }
            }
            // The driver panel is shown even without intent extras, in which case the name and car
            // text are set from null fields.
            binding.driverInfoView.visibility = View.VISIBLE
            binding.rlrequestChoosePassenger.visibility = View.GONE
            binding.flow1.visibility = View.GONE
            binding.tvDriverName.text = onThedriverName
            binding.tvCarType.text = onThewayDriverCar

            driverOnWayDialog()
        }

        // Reset right away so the confirm-pay layout is applied once per arrival and not again
        // when this object is rebuilt.
        if (fromToconfirmaPay.equals("confirmpay")) {
            fromToconfirmaPay = ""

            binding.txtaddstop.visibility = View.GONE

            binding.txtPickaddress.text = pickupAddress

            binding.txtdropname.text = destinationaddress

            binding.rlrequestpickup.visibility = View.VISIBLE
        }

        // When returning to this screen, the shared trip fields refill the views; otherwise they
        // are blanked so a fresh visit starts empty.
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
            pickupplaceAddress = ""
            pickupplaceAddress = ""
            returndropplaceAddress = ""
            returnpickplaceAddress = ""
            timeTravel = ""
            datTravel = ""
            dateroundtravel = ""
            timeroundtravel = ""
        }

        // In the unchecked case only the return section is hidden; the checkbox keeps whatever
        // visibility it already had.
        if (roundTripcheckBox) {
            binding.cbReturnJourney.isChecked = true
            binding.cbReturnJourney.visibility = View.VISIBLE
            binding.clReturnJourney.visibility = View.VISIBLE
        } else {
            binding.cbReturnJourney.isChecked = false
            binding.clReturnJourney.visibility = View.GONE

        }
        binding.layRetunCons.setOnClickListener {

            // Only the flag flips here; no view changes follow from this click.
            isClicklayRetunCons=!isClicklayRetunCons
        }

    }

    // DatePickerDialog months are zero-based like Calendar.MONTH, so month is stored with no
    // offset. dayOfMonth 5 with month 2 formats as "05/03/" followed by the year.
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->

            calJourney[Calendar.YEAR] = year
            calJourney[Calendar.MONTH] = month
            calJourney[Calendar.DAY_OF_MONTH] = dayOfMonth

            // Locale.US keeps ASCII digits in the stored text whatever the device locale.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

            datTravel = sdf.format(calJourney.time)




            binding.tvTravelDate.text = datTravel
        }
    // The outbound time goes into calJourneyTime, a separate calendar from calJourney, which holds
    // the outbound date.
    private val timeSetListener =
        TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            calJourneyTime[Calendar.HOUR_OF_DAY] = hourOfDay
            calJourneyTime[Calendar.MINUTE] = minute
            timeTravel = setHrs(hourOfDay.toString()) + ":" + setMin(minute.toString())

            // Unlike the date listener, this one does not set tvTravelTime itself; the text goes
            // through asapValue when BOOK_NOW is set, otherwise through currentTimeValue.
            if(PreferenceConnector.BOOK_NOW) {
                asapValue(timeTravel)
            }
            else {
                currentTimeValue(timeTravel)
            }

            println("ALog: timeTravel= $timeTravel")
            // Saved under "journeyTime" after either branch has run, so the value outlasts this
            // object.
            PreferenceConnector.writeString(mContext, "journeyTime", timeTravel)


        }
    private val dateSetListenerRoundTrip =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->

            calReturnJourney[Calendar.YEAR] = year
            calReturnJourney[Calendar.MONTH] = month
            calReturnJourney[Calendar.DAY_OF_MONTH] = dayOfMonth

            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

            dateroundtravel = sdf.format(calReturnJourney.time)


            binding.tvRoundTripDate.text = dateroundtravel
        }
    // The return trip keeps date and time in the same calendar, calReturnJourney, unlike the
    // outbound split.
    private val timeSetListenerRoundTrip =
        TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minute ->
            calReturnJourney[Calendar.HOUR_OF_DAY] = hourOfDay
            calReturnJourney[Calendar.MINUTE] = minute
            timeroundtravel = setHrs(hourOfDay.toString()) + ":" + setMin(minute.toString())
            binding.tvRoundTripTime.text = timeroundtravel
        }
}
