package com.gallaria.userapp.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.databinding.FragmentMapBinding
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.utill.PreferenceConnector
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Shared by every instance of this class: while false, location fixes move the camera and record
 * crtLat/crtLng; once true, both location handlers ignore fixes.
 */
var firstTime = false

class HomeFragmentViewModel : BaseObservable(), OnMapReadyCallback, LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraMoveListener {


    private lateinit var binding: FragmentMapBinding
    private lateinit var mLastLocation: Location
    internal var latitude = 0.0
    internal var longitude = 0.0
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var mContext: MainActivity
    private lateinit var fContext: HomeFragment
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback
    private var mapFragment: SupportMapFragment? = null
    var mMap: GoogleMap? = null
    private var cmPosition: CameraPosition? = null
    internal var currentMarker: Marker? = null
    private var crtLat: String? = null
    private var crtLng: String? = null
    var locationOnCurrent: Boolean = false
    private var apikey: String? = null
    private var timer: CountDownTimer? = null


    private var handler: Handler? = null
    var showUserLocIcon = false
    private var mApiInterface: ApiInterface? = null
    private var bookingKey : String? = null


    /**
     * getMapAsync delivers the map later through onMapReady, so the setupMap check below only
     * passes on calls made after the map is ready.
     */
    private fun setUpMapIfNeeded() {
        if (mMap == null) {
            (fContext.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also {
                mapFragment = it
            }.getMapAsync(this)
        }
        if (mMap != null) setupMap()
    }

    private fun initMap() {
        if (mMap == null) {
            (fContext.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).also {
                mapFragment = it
            }.getMapAsync(this)
            if (mMap != null) setupMap()
        }
        if (mMap != null) setupMap()
    }

    /**
     * Each call builds and connects a new client; location updates start only in onConnected.
     */
    @Synchronized
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(mContext)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient!!.connect()
    }

    /**
     * Uses request code 1, the same code onResume uses. The rationale dialog appears only when the
     * system reports that the user has already declined once.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * A style that fails to load is only logged; the map is still used with its default look.
     */
    override fun onMapReady(googleMap: GoogleMap?) {

        try {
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
        // Must run before the client connects: onConnected passes mLocationCallback to
        // requestLocationUpdates, and an unset lateinit would throw.
        buildLocationCallBack()
        // Below API 23, permissions are granted at install, so no runtime check is needed.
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
        // One-shot flag: it is cleared here so that returning to this screen again does not reopen
        // the luggage screen.
        if (PreferenceConnector.BOOK_NOW_EDIT) {
            PreferenceConnector.BOOK_NOW_EDIT = false
            // Resets the countdown budget to 5 × 60 × 1000 = 300000 ms.
            PreferenceConnector.TIME_FIVE_MINUTE = (1000 * 60 * 5).toLong()
            timerCancel()
            mContext.findViewById<LinearLayout>(R.id.container_toolbar)!!.visibility = View.VISIBLE
            binding.drivernotfound.visibility = View.GONE
            mContext.startActivity(Intent(mContext, PassengeLuggageActivity::class.java))
            PreferenceConnector.ISSEARCH = true
        }

        // While fine location is missing, the map is not initialised here; it waits for a later
        // resume after the grant.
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
        // The client may be built even without permission, because onConnected checks the
        // permission again before it requests updates.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient()
        }
        // handler must be assigned before this runs. The runnable reposts itself every MAX_Time ms
        // (3000), so it keeps running until its callbacks are removed.
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                handler!!.postDelayed(this, MAX_Time)
            }
        }, MAX_Time)
        if (PreferenceConnector.fromToMainActivity == "ontheway") {

        }else{
            timer?.cancel()
        }
    }

    fun buildLocationCallBack() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // The last entry in the list is the most recent fix. This assumes the result holds
                // at least one location.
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

                                latitude = 51.509865
                                longitude = -0.118092
                                val latLng2 = LatLng(latitude, longitude)
                                val markerOptions = MarkerOptions()
                                markerOptions.position(LatLng(latitude, longitude))
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location))
                                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng2))
                        }


                        // One-shot request: the next fix centres the camera at zoom 14, then the
                        // flag is cleared.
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

    /**
     * Needs mMap set and mFusedLocationClient assigned in onConnected, otherwise it throws. After
     * the first handled fix, the fused updates are stopped.
     */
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
        // Both intervals are 1000 ms, so updates arrive at most once per second.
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
            // Looper.myLooper() delivers callbacks on the looper of the thread that calls
            // onConnected.
            mFusedLocationClient.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.myLooper()
            )
        }
    }

    fun onStop() {
    }

    fun onPause() {

        handler!!.removeCallbacks(null)
    }

    companion object {
        const val PLACE_PICKER_REQUEST = 10
        const val MY_PERMISSIONS_RECORD_AUDIO = 1
        const val MY_PERMISSIONS_REQUEST_ACCESS_COARCE_LOCATION = 87
        const val MY_PERMISSIONS_REQUEST_LOCATION = 99
        /**
         * 3000 ms between handler ticks.
         */
        const val MAX_Time = (3000 * 1).toLong()
        /**
         * 300000 ms. DropTimerr overwrites this on every tick, so a new timer starts from the time
         * that was left. For example, a timer cancelled after 2 minutes leaves 180000 ms for the
         * next run.
         */
        var timeFiveMinute: Long = (1000 * 60 * 5).toLong()
        var isConnected = true
        var fromMainActivity = false
        var bookingKey: String? = null
        var callLaterDate: String? = null
        var callLaterTime: String? = null
        var fromToMainActivity: String? = null

        /**
         * Takes the third-from-last entry of the first list and the last entry of the second, so
         * they need at least 3 and 1 entries. Each entry is parsed from Location.toString() by
         * splitting on "=" and spaces. The result has the form "a=b=c d". Any locale other than
         * English returns an empty string.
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
        // Keeps the latest camera position after each move.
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

    /**
     * Blocking network call, so it must not run on the main thread. Any failure is logged and
     * returns an empty string. The stream and connection are closed in every case.
     */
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

    fun showDialog() {
        binding.rlprogress.visibility = View.VISIBLE
        binding.layblur.visibility = View.VISIBLE
    }

    fun hideDialog() {
        // Hiding the progress overlay also calls setToolbarclick(false) on the activity.
        mContext.setToolbarclick(false)
        binding.rlprogress.visibility = View.GONE
        binding.layblur.visibility = View.GONE
    }




    fun CheckDriverStatus() {
        println("Exception 1:----- ")
        // HomeFragment.bookingKey must be non-null, and mApiInterface must be set, or the next
        // line throws.
        val observable = mApiInterface?.checkdriverstatus(HomeFragment.bookingKey!!, "12", apikey)
        println("Exception 2:----- ")
        // The request runs on a new thread and the result is delivered on the main thread.
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CheckDriverStatusObserver(this))
    }

    fun DropTimerr() {
        // Ticks every 1000 ms and stores the remaining milliseconds in timeFiveMinute after each
        // tick.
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

}
