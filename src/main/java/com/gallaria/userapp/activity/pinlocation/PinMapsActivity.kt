/*
 * Shows a map on which the user taps a point, looks up an address for it, and returns that address
 * with the tapped coordinates to the calling activity. onCreate starts loading the map, reads a
 * stored dashboard centre and, if Google Play services is available, builds a fused-location
 * client that onStart connects. When the client connects or a location fix arrives, changeMap
 * centres the camera on the stored dashboard point. Each camera change installs a tap listener; a
 * tap drops a marker, starts a GeoLocation lookup that later retitles the marker, and shows the
 * confirm bar. Confirm sends the point to a geocode endpoint through Retrofit and RxJava, builds a
 * short address string and finishes with RESULT_OK.
 */
package com.gallaria.userapp.activity.pinlocation

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.geocode.GeoCodeResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.AppUtils
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import retrofit2.Retrofit

/**
 * The activity registers itself as the listener for the map fragment, the location client and
 * GeoLocation, so every callback runs on this one instance and they all share the fields below.
 */
class PinMapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleMap.OnCameraIdleListener,
    GoogleApiClient.OnConnectionFailedListener, LocationListener, GeoLocation.AddressList, View.OnClickListener {
    /**
     * Holds the geocode subscription. onDestroy clears it, so a request still in flight cannot
     * call back into a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built only when checkPlayServices succeeds and null otherwise. onStart and
     * onConnectionSuspended dereference it with !!.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Options of the last tapped marker. getAddress retitles and re-adds it after clearing the
     * map.
     */
    var marker: MarkerOptions? = null
    /**
     * Null until onMapReady runs. If changeMap runs first it only shows a toast.
     */
    private var mMap: GoogleMap? = null
    var mContext: Context? = null
    /**
     * Written both by camera changes and by location fixes, so these hold whichever came last.
     */
    var mylat: Double? = null
    var mylon: Double? = null
    private var mCenterLatLong: LatLng? = null
    /**
     * onCreate fills these two from getClient. getGoogleGeoCode replaces them with the
     * getGoogleClient client, and later calls keep using that one.
     */
    private var mAppClient: Retrofit? = null
    private var mApiInterface: ApiInterface? = null
    /**
     * Created lazily by showDialog and reused across requests.
     */
    private var dialog: ProgressDialog? = null

    private var selectedAddress: Address? = null
    /**
     * Null until the first tap. Confirm returns early without a request while it is null.
     */
    private var tappedPoint: LatLng? = null
    /**
     * Cleared on each tap, set to the feature name by getAddress, then possibly overwritten by the
     * geocode filtering. Its final value becomes the "address" extra.
     */
    private var addressStr: String = ""
    private var addressMarker = ""
    var DASHBOARD_LAT: String = ""
    var DASHBOARD_LNG: String = ""

    companion object {
        /**
         * Request code passed to the Play services error dialog.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        private const val REQUEST_CODE_AUTOCOMPLETE = 1
        private const val TAG = "MAP LOCATION"
    }

    /**
     * The order matters. The Retrofit client is ready before any Confirm, the map loads
     * asynchronously, and the dashboard centre is read before any location callback can call
     * changeMap.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_pin_maps)
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        mContext = this
        // getMapAsync reports back through onMapReady later. mMap stays null until then.
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val searchaddress = findViewById<RecyclerView>(R.id.recycleSearchAddress)
        searchaddress.layoutManager = LinearLayoutManager(this)

        // These defaults apply only when the preference is absent. !! asserts that readString
        // returned non-null.
        DASHBOARD_LAT = PreferenceConnector.readString(this, "dashboard_map_center_latitude", "51.509865")!!
        DASHBOARD_LNG = PreferenceConnector.readString(this, "dashboard_map_center_longitude", "-0.118092")!!
        System.out.println("DASHBOARD_LAT------"+DASHBOARD_LAT)
        System.out.println("DASHBOARD_LNG------"+DASHBOARD_LNG)

        findViewById<RelativeLayout>(R.id.lay_left).setOnClickListener(this)
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(this)
        // Without Play services no client is built, so no location callbacks ever run. The user
        // sees only a toast.
        if (checkPlayServices()) {
            // A disabled location setting only triggers a prompt. The client is still built below
            // either way.
            if (!AppUtils.isLocationEnabled(mContext!!)) {
                val alertDialog = AlertDialog.Builder(mContext)
                alertDialog.setMessage("Location not enabled!")
                alertDialog.setPositiveButton("Open location settings",
                    DialogInterface.OnClickListener { dialog, which ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    })
                alertDialog.setNegativeButton(
                    "Cancel"
                ) { dialog, which -> }
                alertDialog.show()
            }
            // This only builds the client. Connecting happens in onStart, which runs after
            // onCreate.
            buildGoogleApiClient()
        } else {
            Toast.makeText(mContext, "Location not supported in this device", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(TAG, "OnMapReady")

        mMap = googleMap
        // Taps are handled only after the first camera change, because the tap listener is set
        // inside this callback. Each later change replaces it with an equivalent listener.
        // Clearing the map here also removes any tapped marker whenever the camera moves,
        // including during the animation started by changeMap.
        mMap!!.setOnCameraChangeListener(object : GoogleMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                Log.d("Camera postion change", "" + position.toString())

                mCenterLatLong = position.target

                mMap!!.clear()

                try {
                    val mLocation = Location("")
                    mLocation.latitude = mCenterLatLong!!.latitude
                    mLocation.longitude = mCenterLatLong!!.longitude
                    mylat = mCenterLatLong!!.latitude
                    mylon = mCenterLatLong!!.longitude

                    mMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                        override fun onMapClick(point: LatLng) {
                            val touchPoint = Location("")
                            touchPoint.latitude = point.latitude
                            touchPoint.longitude = point.longitude
                            // Clearing first leaves at most one pin on the map.
                            mMap!!.clear()
                            tappedPoint = point
                            // Reset so that a Confirm pressed before the lookup returns does not
                            // send the previous tap's address.
                            addressStr = ""
                            addressMarker = ""
                            // The title starts empty and is filled in by getAddress when the
                            // lookup started below returns.
                            val markerOptions = MarkerOptions()
                                .position(LatLng(point.latitude, point.longitude))
                                .title(addressMarker)
                                .draggable(true)
                                .visible(true)
                            mMap!!.addMarker(markerOptions)
                            marker = markerOptions

                            // This activity implements GeoLocation.AddressList. The results of
                            // this lookup arrive in the getAddress and getAddressList overrides
                            // below.
                            val geoLocation = GeoLocation(this@PinMapsActivity, this@PinMapsActivity)
                            geoLocation.lookUpAddress(touchPoint)

                            // The confirm bar appears only after a tap. The Confirm handler uses
                            // the tapped point recorded above.
                            findViewById<LinearLayout>(R.id.lay_confirm).visibility = View.VISIBLE
                        }
                    })

                } catch (e: Exception) {
                    println("EXCEPTION-------"+e)
                    e.printStackTrace()
                }
            }
        })


        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
    }


    /**
     * Runs Geocoder synchronously on the calling thread and asks for up to 5 matches, showing the
     * first line of the first one. An empty result makes addresses[0] throw. The inner catch
     * absorbs that and leaves the text unchanged, and the outer catch covers a failure creating
     * the Geocoder.
     */
    fun setAddress(latitude: Double, longitude: Double) {
        try {
            val geocoder2 = Geocoder(this, Locale.getDefault())
            try {
                val addresses = geocoder2.getFromLocation(latitude, longitude, 5)
                val address = addresses[0].getAddressLine(0)
                findViewById<TextView>(R.id.tv_location).text = address

                println("DISPLAY ADDRESS------" + address)
            } catch (e: Throwable) {
                println("DISPLAY ADDRESS EXC 1------" + e)
            }

        } catch (e: Throwable) {
            println("DISPLAY ADDRESS EXC 2------" + e)
        }

    }


    /**
     * With a last known location, changeMap runs now and again on the first update. A fix is then
     * requested every 10 s (at most every 5 s) at high accuracy. The request reaches
     * onLocationChanged, which handles one fix and unsubscribes.
     */
    override fun onConnected(bundle: Bundle?) {
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without either location permission the method returns silently. No camera move or
            // update request happens.
            return
        }
        val location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        if (location != null) {
            changeMap(location)
            Log.d(TAG, "ON connected")

        } else {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        try {
            val locationRequest = LocationRequest()
            locationRequest.interval = 10000
            locationRequest.fastestInterval = 5000
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reconnects immediately. onConnected then runs again and repeats the location request.
     */
    override fun onConnectionSuspended(i: Int) {
        Log.i(TAG, "Connection suspended")
        mGoogleApiClient!!.connect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * Removing updates after the first fix recentres the camera once per connection, not every 5
     * to 10 seconds.
     */
    override fun onLocationChanged(location: Location) {
        try {
            changeMap(location)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCameraIdle() {
    }


    /**
     * Only builds the client and registers this activity for connection and failure callbacks.
     * onStart does the connect.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }

    /**
     * When Play services was missing the client is null. The !! then throws and the catch below
     * prints it.
     */
    override fun onStart() {
        super.onStart()
        try {
            mGoogleApiClient!!.connect()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Disconnecting here stops location callbacks while the activity is hidden. onStart reconnects
     * on return.
     */
    override fun onStop() {
        super.onStop()
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.disconnect()
            }
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-recoverable error also shows the Play
     * services error dialog, and any failure returns false.
     */
    private fun checkPlayServices(): Boolean {
        val resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show()
            }

            return false
        }

        return true
    }

    /**
     * The location argument only updates mylat and mylon. The camera always goes to the stored
     * dashboard centre. For example, stored values "51.5" and "-0.12" give a target of
     * LatLng(51.5, -0.12) at zoom 15.
     */
    private fun changeMap(location: Location) {

        Log.d(TAG, "Reaching map" + mMap)


        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (mMap != null) {
            val mapUI = mMap!!.uiSettings
            mapUI.isZoomControlsEnabled = false     //REMOVE ZOOM CONTROLS

            val latLng = LatLng(location.latitude, location.longitude)

            mylat = location.latitude
            mylon = location.longitude

            var target_lat_lng = LatLng(DASHBOARD_LAT.toDouble(), DASHBOARD_LNG.toDouble());

            val cameraPosition = CameraPosition.Builder()
                .target(target_lat_lng)      //Centre of the Map on the dashboard location
                .zoom(15f)                 //Zoom Level
                .build()                   //Creates a CameraPosition from builder
            // moveCamera jumps to the target at the current zoom. animateCamera then zooms to 15
            // around the same point.
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(target_lat_lng))
            mMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } else {
            Toast.makeText(applicationContext, "Sorry! unable to create maps", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Called with the result of the lookup started by a tap. It records the address, retitles the
     * pin with the first address line and shows that line under the map.
     */
    override fun getAddress(address: Address) {
        var strAddress = address.getAddressLine(0)

        System.out.println("GeoLocation address object-------" + address)
        System.out.println("GeoLocation address line-------" + address.getAddressLine(0))
        System.out.println("GeoLocation sublocality-------" + address.subLocality)
        System.out.println("GeoLocation locality-------" + address.locality)
        System.out.println("GeoLocation sub admin area-------" + address.subAdminArea)
        System.out.println("GeoLocation postal code-------" + address.postalCode)
        System.out.println("GeoLocation sub admin area-------" + address.subAdminArea)
        System.out.println("GeoLocation admin area-------" + address.adminArea)
        System.out.println("GeoLocation feature name-------" + address.featureName)
        System.out.println("GeoLocation thoroughfare-------" + address.thoroughfare)
        System.out.println("GeoLocation subThoroughfare-------" + address.subThoroughfare)

        // A string template turns a null feature name into the text "null". If the geocode step
        // later writes nothing, this becomes the returned address.
        addressStr = "${address.featureName}"
        selectedAddress = address
        addressMarker = address.getAddressLine(0)
        if (marker != null && mMap != null) {
            mMap!!.clear()
            // MarkerOptions.title changes the stored options and returns them, so the same pin is
            // redrawn at the tapped point with the new title.
            mMap!!.addMarker(marker!!.title(addressMarker))
        }
        findViewById<TextView>(R.id.tv_location).text = address.getAddressLine(0)
        findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE

    }


    /**
     * Only logs the candidates. A null or empty list does nothing, and any exception while reading
     * them replaces the location text with "No Address found".
     */
    override fun getAddressList(addresses: MutableList<Address>?) {
        try {

            if (addresses != null && addresses.size > 0) {

                for (i in 0 until addresses.size) {

                    System.out.println("GeoLocation Street-------" + addresses[i].getAddressLine(0))
                    System.out.println("GeoLocation Street-------" + addresses[i].subLocality)
                    System.out.println("GeoLocation Street-------" + addresses[i].locality)
                    System.out.println("GeoLocation Street-------" + addresses[i].postalCode)

                }
            }

        } catch (e: Throwable) {
            println("DISPLAY ADDRESS EXC 1------" + e)
            findViewById<TextView>(R.id.tv_location).setText("No Address found")
        }

    }


    /**
     * Returns the response under result code 555 and closes the screen. The cast requires
     * SearchAddressResponse to be Parcelable.
     */
    fun selectedAddress(searchAddressResponse: SearchAddressResponse) {
        setResult(555, Intent().putExtra("searchAddressResponse", searchAddressResponse as Parcelable))
        finish()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnConfirm -> {

                // The string has the form "lat,lng" and is sent as the lookup query, for example
                // "51.5,-0.12". The coordinates are those of the last tapped point.
                val point = tappedPoint ?: return
                val location = point.latitude.toString() + "," + point.longitude
                println("http-------" + location)

                // The numeric coordinates are passed alongside the query string because they
                // become the result extras.
                getGoogleGeoCode(location, point.latitude, point.longitude)

            }

            R.id.lay_left -> {
                onBackPressed()
            }


        }
    }

    /**
     * Shows the progress dialog before the request. onNext or onError hides it, whichever runs.
     */
    fun getGoogleGeoCode(latlon: String, latitude:Double, longitude:Double) {
        mAppClient = AppClient().getGoogleClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)

        showDialog()
        // The request runs on a new thread. Results are observed on the main thread so the
        // callbacks can touch views and finish the activity. doOnSubscribe adds the subscription
        // to disposables.
        mApiInterface!!.getGeoCodeAddress(latlon, "YOUR_GOOGLE_MAPS_API_KEY")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<GeoCodeResponse>() {
                override fun onNext(t: GeoCodeResponse) {
                    hideDialog()
                    // A result is returned and the screen closes only on status "OK" with a
                    // results list. Any other status, or an error, hides the progress dialog,
                    // shows a message and leaves the activity open.
                    if (t.status.equals("OK") && t.results != null) {
                        // SELECTED ADDRESS FILTERING
                        if (t.results!!.get(0)!!.addressComponents != null) {
                            // With one or two components neither branch below runs. addressStr
                            // then keeps the feature name from getAddress, or "" if that lookup
                            // had not returned yet.
                            if (t.results!!.get(0)!!.addressComponents!!.size > 0) {


                                // With more than three components, the first four are taken by
                                // position as query, area, city and country.
                                if (t.results!!.get(0)!!.addressComponents!!.size > 3) {


                                    var query = t.results!!.get(0)!!.addressComponents!!.get(0)
                                    var area = t.results!!.get(0)!!.addressComponents!!.get(1)
                                    var city = t.results!!.get(0)!!.addressComponents!!.get(2)
                                    var country = t.results!!.get(0)!!.addressComponents!!.get(3)
                                    var postalcodeStr: String = ""

                                    // Scans every component for the "postal_code" type. If several
                                    // match, the last one wins.
                                    for (s in t.results!!.get(0)!!.addressComponents!!) {
                                        if (s!!.types!!.contains("postal_code")) {
                                            postalcodeStr = s.longName!!
                                        }
                                    }


                                    // A digit anywhere in the first component selects this branch.
                                    // For components "12", "Mill Lane", "Town", "Country" with
                                    // postal code "XY1 2Z", addressStr becomes "Mill Lane, Town,
                                    // XY1 2Z". Without a postal code it becomes "Mill Lane, Town".
                                    if (query!!.longName!!.matches(".*\\d.*".toRegex())) {
                                        var queryStr: String = query.longName!!.replace("[0-9]".toRegex(), "")

                                        if (postalcodeStr != "") {
                                            addressStr =
                                                area!!.longName + ", " + city!!.longName + ", " + postalcodeStr
                                        } else {
                                            addressStr = area!!.longName + ", " + city!!.longName
                                        }
                                        println("SELECTED FILTERED-------" + "YES" + "---" + "FORMATED" + "---" + t.results!!.get(0)!!.formattedAddress)
                                        println("SELECTED FILTERED-------" + "YES" + "---" + "WITHOUT NUMBER" + "---" + queryStr)
                                        println("SELECTED FILTERED-------" + "YES" + "---" + "WHOLE ADDRESS" + "---" + addressStr)
                                        println("SELECTED FILTERED-------" + "YES" + "---" + "WHOLE POSTAL CODE" + "---" + postalcodeStr)


                                    } else {
                                        // Only addressStr reaches the result here. A first
                                        // component "Mill Lane" gives "Mill Lane, ", with the
                                        // trailing separator.
                                        if (postalcodeStr != "") {
                                            addressStr = query.longName + ", "
                                            var street = area!!.longName + ", "
                                            var city =
                                                city!!.longName + ", " + postalcodeStr
                                        } else {
                                            addressStr = query.longName + ", "
                                            var street = area!!.longName + ", "
                                            var city = "" + city!!.longName
                                        }
                                        println("SELECTED FILTERED NUMBER -------" + "NO")

                                    }
                                    println("SELECTED FILTERED ADDRESS 2-------" + addressStr)


                                } else if (t.results!!.get(0)!!.addressComponents!!.size > 2) {
                                    var query2 = t.results!!.get(0)!!.addressComponents!!.get(0)
                                    var city2 = t.results!!.get(0)!!.addressComponents!!.get(1)
                                    var country2 = t.results!!.get(0)!!.addressComponents!!.get(2)
                                    addressStr = query2!!.longName + ", "
                                    var street2 = city2!!.longName + ", "
                                    var country2Str = "" + country2!!.longName + ", "

                                    println("SELECTED FILTERED ADDRESS 3-------" + addressStr)


                                }
                            }
                        }

                        // Coordinates come from the tapped point, not from the
                        // geocode response. They are sent as strings.
                        var intent: Intent = Intent()
                        // The extras are read by the caller on RESULT_OK. The coordinates are
                        // strings, for example "51.5" and "-0.12".
                        intent.putExtra("address", addressStr)
                        intent.putExtra("addresslat", latitude.toString())
                        intent.putExtra("addresslng", longitude.toString())
                        setResult(Activity.RESULT_OK, intent)
                        finish()

                    } else {
                        // tappedPoint is kept, so the user can press Confirm again to retry the
                        // same point.
                        Toast.makeText(this@PinMapsActivity, "Unable to get address, please try again", Toast.LENGTH_SHORT).show()
                    }
                }

                // A network or parse failure is handled like a non-OK status. The dialog closes
                // and the activity stays open.
                override fun onError(e: Throwable) {
                    hideDialog()
                    Toast.makeText(this@PinMapsActivity, "Unable to get address, please try again", Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {


                }
            })
    }

    /**
     * Creates the dialog through AppUtil on first use and re-shows the same instance afterwards.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }

    }


    /**
     * Clearing before super disposes any pending geocode request, so its onNext cannot call
     * setResult or finish on a destroyed activity.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
