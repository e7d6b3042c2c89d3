/*
 * Lets the user choose a pickup, dropoff or via address by typed search, by the device's current
 * position or by a point picked on a map, and hands the chosen result back to the calling screen.
 * Typed text goes to extraApi, and coordinates from a location fix, the pin-map result or a
 * geocoded address go to extraApi2. Both replace the RecyclerView adapter with the server results,
 * and the adapter reports a tapped row through selectedAddress. The fused-location client started
 * in onCreate keeps latitude and longitude current through onConnected and onLocationChanged. The
 * disposable field holds the newest in-flight search, which is cancelled before each new query and
 * in onDestroy.
 */
package com.gallaria.userapp.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.addvisa.ViasInfoActivity
import com.gallaria.userapp.activity.pinlocation.GeoLocation
import com.gallaria.userapp.activity.pinlocation.PinMapsActivity
import com.gallaria.userapp.adapter.SearchAddressAdapter
import com.gallaria.userapp.fragment.dropUpTextView
import com.gallaria.userapp.fragment.pickUpTextView
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.geocode.GeoCodeResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchResponse
import com.gallaria.userapp.utilities.SwitchButton
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.AppUtils
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.search_address_activity.*

import retrofit2.Retrofit

/**
 * The activity is its own listener for search text, location updates, Play services connection
 * events, clicks, geolocation callbacks and adapter selection, so every one of these flows meets
 * in the shared fields below.
 */
class SearchAddressActivity: AppCompatActivity(), SearchView.OnQueryTextListener,
    LocationListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    View.OnClickListener,
    GeoLocation.AddressList, SearchAddressAdapter.AddressSelector {

    /**
     * These hold the last device coordinates and stay 0.0 until onConnected or onLocationChanged
     * supplies a fix. The current-location click treats 0.0/0.0 as "no fix yet", and
     * selectedAddress returns both values to the caller.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * This client is built only when checkPlayServices succeeds in onCreate and stays null
     * otherwise. onConnectionSuspended dereferences it with !!.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mAppClient: Retrofit? = null

    /**
     * Created in onCreate from mAppClient. extraApi and extraApi2 use it with !!, so neither may
     * run before onCreate.
     */
    private var mApiInterface: ApiInterface? = null

    /**
     * This is read from the "vias" intent extra and only decides whether the via switch row is
     * shown.
     */
    var vias:Boolean=false

    /**
     * Mirrors the state of viasSwitch and is returned as the "vias" extra together with the
     * selected address.
     */
    var viasDestinationValue:Boolean = false


    /**
     * Cancels any running search, then searches only when the query has three or more characters.
     * For example, "ab" or null clears the list with an empty adapter, while "abc" calls extraApi.
     * Returning true marks the submit as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {

        if (disposable != null) {

            try {
                disposable!!.dispose()
            } catch (e: Exception) {
            }
        }

        if (query != null && query.length > 2) {

            println("onQueryTextSUBMIT LENGHT above 3------" + query)

            extraApi(query, apikey)
        } else {

            recycleSearchAddress.adapter = SearchAddressAdapter(this, ArrayList())
            recycleSearchAddress.adapter!!.notifyDataSetChanged()
        }

        return true
    }

    /**
     * Runs on every keystroke with the same rules as submit. Disposing the previous subscription
     * first keeps a slower response for older text from overwriting the list for the newest text.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (disposable != null) {

            try {
                disposable!!.dispose()
            } catch (e: Exception) {
            }

        }

        if (newText != null && newText.length > 2) {

            println("onQueryTextChange LENGHT above 3------" + newText)

            extraApi(newText, apikey)
        } else {
            recycleSearchAddress.adapter = SearchAddressAdapter(this, ArrayList())
            recycleSearchAddress.adapter!!.notifyDataSetChanged()
            println("onQueryTextChange LENGHT------" + newText)
        }


        return true
    }

    /**
     * Each extraApi or extraApi2 call overwrites this field, so only the newest request can be
     * cancelled by the query handlers or onDestroy.
     */
    var disposable: Disposable? = null
    /**
     * Builds the API client and reads the stored apiKey before any search can run. It then sets
     * the title from the pickUpTextView and dropUpTextView flags, configures the search view, and
     * starts the location client when Play services are available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_address_activity)

        mAppClient = AppClient().getClient(this)

        mApiInterface = mAppClient?.create(ApiInterface::class.java)

        // apikey is passed to every search call and is "" when no "apiKey" preference is stored.
        apikey = PreferenceConnector.readString(this, "apiKey", "").toString()

        vias = intent.getBooleanExtra("vias",false)

        if(vias)
        {

            rl_allow_vias_as.visibility = View.VISIBLE

        }
        else
        {
            rl_allow_vias_as.visibility = View.GONE

        }

        // pickUpTextView is checked first, so when both flags are true the title is "Pickup". When
        // neither flag is true, the title is "Add Via".
        if (pickUpTextView) {
            txtWelcome.text ="Pickup"
        }
        else if (dropUpTextView) {

            txtWelcome.text ="Dropoff"
        } else {

            txtWelcome.text = "Add Via"
        }


        searchView.setQueryHint("Search")

        searchView.setOnQueryTextListener(this)
        searchView.setIconifiedByDefault(true)
        searchView.isFocusable = true
        // With iconified-by-default set, forcing isIconified to false opens the field already
        // expanded and focused, so typing can start at once.
        searchView.isIconified = false
        searchView.requestFocusFromTouch()
        searchView.setOnCloseListener(SearchView.OnCloseListener {
            // Keep the search field expanded and focused after closing
            searchView.setIconifiedByDefault(true)
            searchView.isFocusable = true
            searchView.isIconified = false
            searchView.requestFocusFromTouch()
        })

        recycleSearchAddress.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)


        imgBack.setOnClickListener { onBackPressed() }

        tv_pleasewait.visibility = View.GONE

        rl_pin_location.setOnClickListener(this)
        imgWarning.setOnClickListener(this)
        rl_current_location.setOnClickListener(this)

        // The location-settings dialog is only advisory, because buildGoogleApiClient runs whether
        // or not location is enabled.
        if (checkPlayServices()) {

            if (!AppUtils.isLocationEnabled(this)) {
                val dialog = android.app.AlertDialog.Builder(this)
                dialog.setMessage("Location not enabled!")
                dialog.setPositiveButton("Open location settings") { _, _ ->
                    val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(myIntent)
                }
                dialog.setNegativeButton("Cancel") { _, _ ->

                }
                dialog.show()
            }

            buildGoogleApiClient()

        } else {
            Toast.makeText(this, "Location not supported in this device", Toast.LENGTH_SHORT).show()
        }

        viasSwitch.setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener { view, isChecked ->
            run {
                viasDestinationValue = isChecked
            }
        })


    }


    /**
     * Created lazily by the first showDialog call and reused by later calls.
     */
    private  var dialog: ProgressDialog? = null

    private fun showDialog() {
        dialog?.run {
            dialog?.show()
        } ?: run {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        dialog?.run {
            dialog?.dismiss()
        }
    }



    /**
     * Searches by free text. formatedDate is captured when the request is made, so the log entry
     * records the request time rather than the response time. The request runs on a new thread and
     * delivers on the main thread, because the callbacks touch views.
     */
    fun extraApi(searchtext: String, apiKey: String) {

        val c = Calendar.getInstance()


        val date = c.getTime()

        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(date)

        disposable = mApiInterface!!.searchAddress(apiKey, searchtext)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SearchResponse>() {
                override fun onNext(value: SearchResponse) {

                    try {
                        AppUtil.addConnectionToLog(this@SearchAddressActivity, "200",
                            formatedDate, "")
                    } catch (e: Exception) {
                    }

                    // A null status or any status other than 200 shows the not-found message and
                    // leaves the previous list in place. Status 200 requires non-null results
                    // because of the !!.
                    if (value.status != null && value.status!! == 200) {

                        tv_pleasewait.visibility = View.GONE

                        recycleSearchAddress.adapter = SearchAddressAdapter(this@SearchAddressActivity,
                            value.results!!
                        )
                    }

                    else {

                        tv_pleasewait.visibility = View.VISIBLE

                        tv_pleasewait.setText("We could not find this address, please select another location.")

                    }

                }

                // A failed request hides the message and logs the error text. Exceptions from
                // logging are swallowed in both callbacks so they cannot break the UI update.
                override fun onError(e: Throwable) {
                    tv_pleasewait.visibility = View.GONE

                    try {
                        AppUtil.addConnectionToLog(this@SearchAddressActivity, "",
                            formatedDate, "" + e.message)
                    } catch (e: Exception) {
                    }


                }

                override fun onComplete() {

                }

            })


    }


    /**
     * Handles responses in the same way as extraApi, but searches around coordinates passed as
     * strings. Every call in this class passes "location" as the type.
     */
    fun extraApi2(type: String, lat: String,lng:String,apikey:String) {

        val c = Calendar.getInstance()


        val date = c.getTime()

        val formatedDate = SimpleDateFormat.getDateTimeInstance().format(date)

        disposable = mApiInterface!!.searchAddress2(type,lat,lng,apikey)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SearchResponse>() {
                override fun onNext(value: SearchResponse) {

                    try {
                        AppUtil.addConnectionToLog(this@SearchAddressActivity, "200",
                            formatedDate, "")
                    } catch (e: Exception) {
                    }

                    if (value.status != null && value.status!! == 200) {

                        tv_pleasewait.visibility = View.GONE

                        recycleSearchAddress.adapter = SearchAddressAdapter(this@SearchAddressActivity,
                            value.results!!
                        )
                    }

                    else {

                        tv_pleasewait.visibility = View.VISIBLE

                        tv_pleasewait.setText("We could not find this address, please select another location.")

                    }


                }

                override fun onError(e: Throwable) {
                    println("EXCEPTION-----" + e)

                    tv_pleasewait.visibility = View.GONE

                    try {
                        AppUtil.addConnectionToLog(this@SearchAddressActivity, "",
                            formatedDate, "" + e.message)
                    } catch (e: Exception) {
                        println("EXCEPTION-----" + e)
                    }

                }

                override fun onComplete() {

                }

            })


    }


    var sourceLatLng: LatLng? = null


    /**
     * The adapter calls this when a row is tapped. It returns the chosen response, the via switch
     * value and the device coordinates under result code 555, then closes. The coordinates are the
     * device fix, not those of the selected address, and are "0.0" when no fix has arrived.
     */
    override fun selectedAddress(searchAddressResponse: SearchAddressResponse) {

        val returnIntent = Intent()

        returnIntent.putExtra("searchAddressResponse", searchAddressResponse)

        returnIntent.putExtra("vias", viasDestinationValue)

        println("NOT NULL LAT-----")

        returnIntent.putExtra("latitude", latitude.toString())

        returnIntent.putExtra("longitude", longitude.toString())

        // Callers must check for 555 rather than RESULT_OK.
        setResult(555, returnIntent)

        finish()
    }

    /**
     * Current location searches around the stored fix. The warning icon opens the via info screen.
     * Pin location opens the map picker with request code 201, whose result onActivityResult
     * handles.
     */
    override fun onClick(v: View) {

        when (v.id) {

            R.id.rl_current_location -> {

                hideKeyboard(this)

                tv_pleasewait.visibility = View.VISIBLE

                tv_pleasewait.text = "Please wait getting location....."
                // Only the exact pair 0.0/0.0 is rejected. For example, latitude 0.0 with a real
                // longitude still goes ahead and searches.
                if (latitude == 0.0 && longitude == 0.0) {
                    tv_pleasewait.text = "Location not available yet, please try again."
                    return
                }

                val locationObj = Location("")

                locationObj.latitude = latitude
                locationObj.longitude = longitude

                // Searches around the stored position; before the first fix arrives both
                // coordinates are still 0.0, and that case returns above.
                extraApi2("location", latitude.toString(),longitude.toString(),apikey)
            }

            R.id.imgWarning -> {
           startActivity(Intent(this, ViasInfoActivity::class.java))


            }

            R.id.rl_pin_location -> {

                val intent = Intent(this, PinMapsActivity::class.java)
                startActivityForResult(intent, 201)

            }


        }

    }

    /**
     * For request 201 with RESULT_OK, this reads the "addresslat" and "addresslng" string extras
     * and searches around them. The message view is made visible with whatever text it already
     * holds. Any other request code or result only hides the keyboard. data is dereferenced with
     * !!, so an OK result must carry an intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideKeyboard(this@SearchAddressActivity)
        // Result of the pin-on-map screen
        if (requestCode == 201) {

            if (resultCode == Activity.RESULT_OK) {

                tv_pleasewait.visibility = View.VISIBLE
                hideKeyboard(this@SearchAddressActivity)
                val result = data!!.getStringExtra("address")

                val lat = data.getStringExtra("addresslat")
                val lng = data.getStringExtra("addresslng")

                extraApi2("location", lat,lng,apikey)

            }
        }
    }

    /**
     * Hides the soft keyboard only while the input method is accepting text. When no view has
     * focus, the window token passed is null.
     */
    private fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        if (inputManager != null && inputManager.isAcceptingText){
            val currentFocusedView = activity.currentFocus
            inputManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
        }
    }


    /**
     * This GeoLocation callback ignores a null address and otherwise searches around the address's
     * coordinates.
     */
    override fun getAddress(address: Address?) {
        if (address != null) {
            extraApi2("location", address.latitude.toString(),address!!.longitude.toString(),apikey)
        }
    }

    /**
     * The list variant of the GeoLocation callback does nothing.
     */
    override fun getAddressList(addresses: MutableList<Address>?) {
    }

    /**
     * Called for each update requested in onConnected, so the current-location button always uses
     * the newest fix.
     */
    override fun onLocationChanged(location: Location?) {

        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude

        }
    }


    var apikey: String = ""

    /**
     * Without fine or coarse location permission, this returns before reading or requesting any
     * location, so the coordinates stay 0.0.
     */
    override fun onConnected(p0: Bundle?) {

        println("onConnection lastlocation--------ON CONNETED")

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The last known location seeds the coordinates right away, before the first periodic
        // update arrives.
        var mLastLocation: Location? =
            LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        if (mLastLocation != null) {

            println("onConnection lastlocation--------" + mLastLocation.latitude)

            latitude = mLastLocation.latitude
            longitude = mLastLocation.longitude
        } else {

            try {
                println("onConnection lastlocation else--------")
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            } catch (e: Exception) {
                println("onConnection lastlocation exception--------")
                e.printStackTrace()
            }

        }

        try {
            //creating location request
            val locationRequest = LocationRequest()
            // Intervals are in milliseconds: 10000 asks for updates every 10 s, and 5000 accepts
            // them no faster than every 5 s.
            locationRequest!!.interval = 10000
            locationRequest!!.fastestInterval = 5000
            locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Disposing the pending search stops its callbacks from touching views after destruction.
     * Location updates are removed only while the client is connected, and then the client is
     * disconnected.
     */
    override fun onDestroy() {
        disposable?.dispose()
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        }
        mGoogleApiClient?.disconnect()
        super.onDestroy()
    }

    /**
     * Registers this activity for the connection callbacks, adds the LocationServices API and
     * connects. The outcome arrives in onConnected or onConnectionFailed.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {

        println("GoogleApiclient--------buildGoogleApiClient")
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()

        mGoogleApiClient!!.connect()

    }

    /**
     * Returns true only for SUCCESS. For a user-recoverable error, it shows the Play services
     * error dialog with request code 9000 but still returns false, so onCreate does not build the
     * location client.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
        if (apiAvailability != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(apiAvailability)) {
                GooglePlayServicesUtil.getErrorDialog(apiAvailability, this, PLAY_SERVICES_RESOLUTION_REQUEST).show()
            }
            return false
        }
        return true
    }

    /**
     * Reconnects at once. This is reached only after buildGoogleApiClient has set the client.
     */
    override fun onConnectionSuspended(p0: Int) {
        println("onConnectionSuspended--------Connection suspended")

        mGoogleApiClient!!.connect()
    }


    /**
     * Reverse-geocodes latlon through the Google client behind a progress dialog, then searches
     * around the given latitude and longitude with extraApi2. The geocode result only decides
     * whether that search runs and what is printed.
     */
    fun getGoogleGeoCode(latlon: String, latitude: Double, longitude: Double) {

        val client = AppClient().getGoogleClient(this)

        val mApiInterface = client.create(ApiInterface::class.java)

        showDialog()
        val observableUserMasters = mApiInterface.getGeoCodeAddress(latlon, "YOUR_GOOGLE_MAPS_API_KEY")
        observableUserMasters!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GeoCodeResponse>() {
                override fun onNext(geoCodeResponse: GeoCodeResponse) {

                    hideDialog()

                    // The search runs only with status "OK", non-null results, and a first result
                    // holding more than two address components. With one or two components,
                    // nothing happens after the dialog hides.
                    if (geoCodeResponse.status == "OK" && geoCodeResponse.results != null && geoCodeResponse.results!![0]!!.addressComponents != null && geoCodeResponse.results!![0]!!.addressComponents!!.size > 0) {

                        if (geoCodeResponse.results!![0]!!.addressComponents!!.size > 3) {

                            val string1 = geoCodeResponse.results!![0]!!.addressComponents!![0]!!

                            val string2 = geoCodeResponse.results!![0]!!.addressComponents!![1]!!
                            val string3 = geoCodeResponse.results!![0]!!.addressComponents!![2]!!
                            val string4 = geoCodeResponse.results!![0]!!.addressComponents!![3]

                            var postcodeName = ""

                            // Scans every component of the first result. When several have the
                            // "postal_code" type, the last one wins.
                            for (item in geoCodeResponse.results!![0]!!.addressComponents!!) {

                                if (item!!.types!!.contains("postal_code")) {
                                    postcodeName = item.longName!!
                                }
                            }

                            val str = string1.longName

                            val addr2: String

                            // Applies when the first component contains a digit. For example,
                            // "221B" gives addr1 "B", and components "High Street" and "Town" with
                            // postcode "12345" give addr2 "High Street, Town, 12345".
                            if (str!!.matches(".*\\d.*".toRegex())) {

                                val addr1 = string1.longName!!.replace("[0-9]".toRegex(), "")

                                if (postcodeName != "") {
                                    addr2 = string2.longName + ", " + string3.longName + ", " + postcodeName
                                } else {
                                    addr2 = string2.longName + ", " + string3.longName
                                }
                                println("SELECTED FILTERED-------YES---FORMATED---" + geoCodeResponse.results!![0]!!.formattedAddress)

                                println("SELECTED FILTERED-------YES---WITHOUT NUMBER---$addr1")
                                println("SELECTED FILTERED-------YES---WHOLE ADDRESS---$addr2")
                                println("SELECTED FILTERED-------YES---WHOLE POSTAL CODE---$postcodeName")


                                extraApi2("location", latitude.toString(),longitude.toString(),apikey)
                            } else {

                                addr2 = string1.longName + ", "

                                println("SELECTED FILTERED NUMBER -------NO")

                                extraApi2("location", latitude.toString(),longitude.toString(),apikey)
                            }


                            println("SELECTED FILTERED ADDRESS 2-------" + addr2)

                        } else if (geoCodeResponse.results!![0]!!.addressComponents!!.size > 2) {

                            val string2 = geoCodeResponse.results!![0]!!.addressComponents!![0]!!
                            val string3 = geoCodeResponse.results!![0]!!.addressComponents!![1]!!
                            val string4 = geoCodeResponse.results!![0]!!.addressComponents!![2]!!
                            var addr2 = string2.longName + ", " + string3.longName + ", " + string4.longName

                            println("SELECTED FILTERED ADDRESS 3-------" + string2.longName + ", ")

                            extraApi2("location", latitude.toString(),longitude.toString(),apikey)

                        }

                    }


                }

                override fun onError(e: Throwable) {
                    hideDialog()
                }

                override fun onComplete() {

                }
            })
    }

    companion object {
        private val TAG = "MAP LOCATION"
        /**
         * Request code passed to the Play services error dialog shown by checkPlayServices.
         */
        private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        private val REQUEST_CODE_AUTOCOMPLETE = 1
    }


}
