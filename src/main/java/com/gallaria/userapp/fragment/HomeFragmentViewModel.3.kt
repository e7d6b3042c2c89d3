package com.gallaria.userapp.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.dashboard.aDateTime
import com.gallaria.userapp.activity.dashboard.calJourney
import com.gallaria.userapp.activity.dashboard.calReturnJourney
import com.gallaria.userapp.retrofit.api_response.check_driver_status.CheckDriverStatus
import com.gallaria.userapp.retrofit.api_response.check_driver_status.DriverLocation
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * Acts as the map-ready, Google API client, location-update and camera-move callback for the home
 * screen, and also supplies its click handling.
 */
class HomeFragmentViewModel : BaseObservable(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener, GoogleMap.OnCameraMoveListener {

    var timer: CountDownTimer? = null
    var timerFiveMin: CountDownTimer? = null
    var pickUpLatLng: LatLng? = null
    var destLatLng: LatLng? = null
    var driverLatLng: LatLng? = null
    private var mMap: GoogleMap? = null
    var mGoogleApiClient: GoogleApiClient? = null
    var tCheckDriverStatus: CheckDriverStatus? = null
    var tDriverLocation: DriverLocation? = null
    var apikey: String = ""
    var officeNumber: String = ""
    internal var latitude: Double = 0.0
    internal var longitude: Double = 0.0
    var apiCall: Int? = null
    var pickUpLat: Double? = null
    var pickUpLong: Double? = null
    var destinationLat: Double? = null
    var destinationLong: Double? = null
    var driverLat: Double? = null
    var driverLong: Double? = null
    var locationOnCurrent = false
    var firstTimeZoom = false
    var showUserLocIcon = false
    var isShown = false
    var warningMsg: String = ""
    internal var currentMarker: Marker? = null
    /**
     * Reading any of these markers before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceMarker: Marker
    lateinit var destinationMarker: Marker
    lateinit var driverMarker: Marker
    var driverbookingKey: String? = null
    var isClicklayRetunCons = false
    var driverarrayReplace: String? = null
    internal var cmPosition: CameraPosition? = null
    internal var fetchUrl: FetchUrl? = null
    internal var parserTask: ParserTask? = null
    var viasList: ArrayList<String>? = null
    var animationCounet = 0
    var driverrname: String? = null
    var drivermobile: String? = null
    var bookingKey: String? = null
    var pickupAddress: String? = null
    var destinationaddress: String? = null
    var onThedriverName: String? = null
    var onThewayDriverCar: String? = null
    var driverrating: Double = 0.0
    var dialog4: Dialog? = null

    /**
     * Only this class can assign these listeners, and opening a picker before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateSetListener: android.app.DatePickerDialog.OnDateSetListener
        private set
    lateinit var timeSetListener: TimePickerDialog.OnTimeSetListener
        private set
    lateinit var dateSetListenerRoundTrip: android.app.DatePickerDialog.OnDateSetListener
        private set
    lateinit var timeSetListenerRoundTrip: TimePickerDialog.OnTimeSetListener
        private set
    var sourceLatLng: LatLng? = null

    /**
     * Requires mMap to be assigned first; every access uses !! and throws if it is still null.
     */
    private fun setupMap() {
        // With the my-location layer and button off, the map itself makes no location-permission
        // call.
        mMap!!.isMyLocationEnabled = false
        mMap!!.uiSettings.isMyLocationButtonEnabled = false
        mMap!!.isBuildingsEnabled = true
        mMap!!.uiSettings.isCompassEnabled = false
        // Rotation and tilt are disabled so the map always stays flat and north-up.
        mMap!!.uiSettings.isRotateGesturesEnabled = false
        mMap!!.uiSettings.isTiltGesturesEnabled = false
        mMap!!.setOnCameraMoveListener(this)
        // Posted rather than applied directly, so the padding is set on a later pass of the main
        // looper; the 200 px bottom padding shifts the map's visual centre and controls upwards.
        Handler().post { mMap!!.setPadding(0, 0, 0, 200) }

        // A route needs at least two points, and no route is drawn while the booking is in the
        // "ontheway" state.
        if (polyLineList.size > 1) {
            if (PreferenceConnector.fromToMainActivity != "ontheway") {
                drawPolyLineOnMap(polyLineList)
            }
        }
    }

    /**
     * Each call builds a new listener; it dispatches on the clicked view's id and ignores any id
     * not listed.
     */
    fun onClick(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tvcancel_booking -> {
                        contactOfficeDialog()
                    }
                    R.id.imgCall -> {
                        // Runtime permission checks exist only from API 23; on older versions the
                        // permission is granted at install.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ActivityCompat.checkSelfPermission(
                                    mContext,
                                    Manifest.permission.RECORD_AUDIO
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {

                                // On this path no dialog opens; the outcome of request code 1 is
                                // delivered to the activity's permission-result callback, not
                                // here.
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
                        val smsUri: Uri = Uri.parse("sms:$drivermobile")
                        val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri)
                        mContext.startActivity(smsIntent)
                    }

                    R.id.imgInfo -> {
                        var intent =
                            Intent(mContext, BookingHistoryDetailsActivity::class.java)
                        intent.putExtra("booking_id", "" + bookingKey)
                        mContext.startActivity(intent)
                    }

                    R.id.tvSearchDriver -> {
                        searchDriver()
                    }

                    R.id.tvRoundTripDate -> {
                        // Any stored value other than the US zone, including the empty default,
                        // selects the UK zone.
                        if (PreferenceConnector.readString(mContext, "app_timezone", "")
                                .equals(MyApp.US_TIMEZONE)
                        ) {
                            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.US_TIMEZONE))
                        } else {
                            aDateTime.setTimeZone(TimeZone.getTimeZone(MyApp.UK_TIMEZONE))
                        }
                        // The dialog opens on the return date already held, with Calendar.MONTH
                        // zero-based as DatePickerDialog expects.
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

                        // Dates before the current moment in the app's time zone cannot be picked.
                        dpd.datePicker.minDate = cal.timeInMillis
                        dpd.show()
                    }

                    R.id.tvRoundTripTime -> {
                        val timePickerDialog = TimePickerDialog(
                            mContext,
                            timeSetListenerRoundTrip,
                            calReturnJourney.get(Calendar.HOUR_OF_DAY),
                            calReturnJourney.get(Calendar.MINUTE),
                            true
                        )
                        timePickerDialog.show()
                    }

                    R.id.pickUpDate -> {
                        // With BOOK_NOW set, the pickup date and time cannot be changed, so the
                        // tap does nothing.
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

                    R.id.pickUpTime -> {
                        if (!PreferenceConnector.BOOK_NOW) {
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

                    else -> {}
                }
            }
        }
    }
}
