/*
 * Lets the user pick an address by typing a search, dropping a pin on a map, or using the device's
 * current position, and returns the chosen SearchAddressResponse to the caller. Typed text of
 * three or more characters, the pin screen's address string, a GeoLocation address and a
 * reverse-geocoded current position all end in extraApi, which queries the app's searchAddress
 * endpoint and fills recycleSearchAddress with the matches. A GoogleApiClient built in onCreate
 * keeps latitude and longitude updated through the fused location API, and the current-location
 * button reads those fields. Picking a result finishes the activity with result code 555. Only the
 * latest search subscription is kept in the disposable field, and each query callback disposes it
 * before starting another.
 */
package com.gallaria.userapp.activity.addvisa

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.pinlocation.GeoLocation
import com.gallaria.userapp.activity.pinlocation.PinMapsActivity
import com.gallaria.userapp.adapter.SearchAddressAdapter
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.geocode.GeoCodeResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchAddressResponse
import com.gallaria.userapp.retrofit.api_response.search_address.SearchResponse
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.AppUtils
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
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

import kotlinx.android.synthetic.main.add_visa_activity.*

import retrofit2.Retrofit

/**
 * Acts as its own listener for the search box, clicks, location updates, Play services connection
 * callbacks, the GeoLocation address callback and the adapter's AddressSelector callback, so all
 * of them share the fields below.
 */
class AddVisaActivity : AppCompatActivity(), SearchView.OnQueryTextListener, LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    View.OnClickListener, GeoLocation.AddressList, SearchAddressAdapter.AddressSelector {
    /**
     * Holds the latest extraApi subscription so a newer query can cancel a response still in
     * flight; getGoogleGeoCode keeps its own subscription in a local instead.
     */
    var disposable: Disposable? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Disposing first drops pending results for an older query so they cannot overwrite the
        // list for this one; when no request has been made yet the null assertion throws and the
        // empty catch absorbs it.
        try {
            disposable.let { it!!.dispose() }
        } catch (e: Exception) {
        }

        // Queries of three or more characters are searched; null or a short query such as "ab"
        // (length 2) clears the list by installing an adapter over an empty list.
        if (query != null && query.length>2){
            System.out.println("onQueryTextSUBMIT LENGHT above 3------"+query)
            extraApi(query,apikey)
        } else{
            val resultResponseses1 = ArrayList<SearchAddressResponse>()
            recycleSearchAddress.adapter = SearchAddressAdapter(this, resultResponseses1)
            recycleSearchAddress.adapter!!.notifyDataSetChanged()
        }

        return true
    }

    /**
     * Runs the same logic as onQueryTextSubmit on every edit, so results follow typing without
     * pressing search.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        try {
            disposable.let { it!!.dispose() }
        } catch (e: Exception) {
        }
        if (newText != null && newText.length>2){
            System.out.println("onQueryTextSUBMIT LENGHT above 3------"+newText)
            extraApi(newText,apikey)
        } else{
            val resultResponseses1 = ArrayList<SearchAddressResponse>()
            recycleSearchAddress.adapter = SearchAddressAdapter(this, resultResponseses1)
            recycleSearchAddress.adapter!!.notifyDataSetChanged()
        }
        return true
    }

    private var mLocationRequest: LocationRequest? = null

    private var mFusedLocationClient: FusedLocationProviderClient? = null


    /**
     * Latest known position; both start at 0.0, are written by onConnected and onLocationChanged,
     * and onClick treats 0.0,0.0 as no fix yet.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()


    /**
     * Sets up the Retrofit client and reads the stored key before the search view listener is
     * attached, since extraApi needs both as soon as a query arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_visa_activity)
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        apikey = PreferenceConnector.readString(this, "apiKey", "").toString()

        txtWelcome.text = "Add Vias"
        searchView.setQueryHint("Search")
        searchView.setOnQueryTextListener(this)
        searchView.setIconifiedByDefault(true)
        searchView.setFocusable(true)
        // Opens the search view already expanded and focused so the user can type at once.
        searchView.setIconified(false)
        searchView.requestFocusFromTouch()
        // Closing re-expands and refocuses the search view and returns the focus result, which
        // when true stops the default close handling, so the field does not collapse to an icon.
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchView.setIconifiedByDefault(true)
                searchView.setFocusable(true)
                searchView.setIconified(false)
                return searchView.requestFocusFromTouch()
            }
        })
        recycleSearchAddress.layoutManager = LinearLayoutManager(this)


        imgBack.setOnClickListener {
            onBackPressed()
        }

        tv_pleasewait.visibility = View.GONE
        rl_pin_location.setOnClickListener(this)
        rl_current_location.setOnClickListener(this)

        // Location tracking starts only when Play services is available; a disabled location
        // setting only prompts the user, and the client is still built either way.
        if (checkPlayServices()) {
            if (!AppUtils.isLocationEnabled(this)) {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setMessage("Location not enabled!")
                alertDialog.setPositiveButton("Open location settings") { paramDialogInterface, paramInt ->
                    val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(myIntent)
                }
                alertDialog.setNegativeButton("Cancel") { paramDialogInterface, paramInt -> }
                alertDialog.show()
            }
            buildGoogleApiClient()
        } else {
            Toast.makeText(this, "Location not supported in this device", Toast.LENGTH_SHORT).show()
        }


    }

    private var dialog: ProgressDialog? = null
    private var mApiInterface: ApiInterface? = null
    private var mAppClient: Retrofit? = null

    /**
     * Creates the progress dialog on first use and reuses the same instance afterwards.
     */
    private fun showDialog() {
        if (dialog == null) {
            dialog = AppUtil.createProgressDialog(this)
            dialog!!.show()
        } else {
            dialog!!.show()
        }
    }

    private fun hideDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Read once from the "apiKey" preference in onCreate and passed to every backend search.
     */
    var apikey = ""


    /**
     * Searches the backend for searchtext and shows the matches; the timestamp is taken when the
     * request starts and is written to the connection log with the outcome.
     */
    fun extraApi(searchtext : String,apiKey : String){
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val df = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = df.format(date)

        // The network call runs on a new thread and results come back on the main thread, where
        // the views are updated.
        disposable = mApiInterface!!.searchAddress(apiKey,searchtext)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SearchResponse>() {
                override fun onNext(t: SearchResponse) {
                    try {
                        // Any delivered response is logged with "200" before its status is
                        // checked; a failure while logging is ignored.
                        AppUtil.addConnectionToLog(this@AddVisaActivity,"200",formatedDate,"")
                    }catch (e : Exception){
                    }
                    // Only status 200 replaces the adapter with t.results and hides the message;
                    // any other status leaves the previous list in place and shows the not-found
                    // text.
                    if(t.status != null && t.status==200) {
                        tv_pleasewait.visibility = View.GONE
                        recycleSearchAddress.adapter = SearchAddressAdapter(this@AddVisaActivity, t.results!!)
                    } else{
                        tv_pleasewait.visibility = View.VISIBLE
                        tv_pleasewait.text = "We could not find this address, please select another location."
                    }


                }

                // A failed request hides the message and logs the exception text with an empty
                // status; the list is left as it was.
                override fun onError(e: Throwable) {
                    tv_pleasewait.visibility = View.GONE

                    try {
                        AppUtil.addConnectionToLog(this@AddVisaActivity,"",formatedDate,e.message.toString())
                    }catch (e : Exception){
                    }
                }

                override fun onComplete() {

                }
            })


    }

    /**
     * AddressSelector callback: puts the response under "searchAddressResponse" and finishes with
     * result code 555, which the caller has to match since it is not RESULT_OK.
     */
    override fun selectedAddress(searchAddressResponse: SearchAddressResponse) {
        val resultIntent = Intent().putExtra("searchAddressResponse", searchAddressResponse)
        setResult(555, resultIntent)
        finish()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_pin_location -> {
                val intent1 = Intent(this, PinMapsActivity::class.java)
                // Request code 201 is the value onActivityResult checks for the pin screen's
                // reply.
                startActivityForResult(intent1, 1 + 200)
            }
            R.id.rl_current_location -> {
                hideKeyboard(this)
                // The wait text stays visible while the geocode call runs and is hidden again only
                // when extraApi receives a response.
                tv_pleasewait.visibility = View.VISIBLE
                tv_pleasewait.text = "Please wait getting location....."
                if (latitude == 0.0 && longitude == 0.0) {
                    tv_pleasewait.text = "Location not available yet, please try again."
                    return
                }
                val loc = Location("")
                loc.latitude = latitude
                loc.longitude = longitude
                // Both fields stay 0.0 until onConnected or onLocationChanged supplies a fix;
                // that case returns above.
                getGoogleGeoCode("$latitude,$longitude")


            }
        }
    }


    /**
     * Only a RESULT_OK reply to request 201 is handled; its "address" extra becomes a search
     * query, so the user still picks from the result list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideKeyboard(this)
        if (requestCode == 1 + 200 && resultCode == Activity.RESULT_OK) {
            tv_pleasewait.visibility = View.VISIBLE
            hideKeyboard(this)
            val shipAddress = data?.getStringExtra("address")
            extraApi(shipAddress!!,apikey)
        }
    }

    /**
     * Hides the soft keyboard only while an input method is accepting text, using the window token
     * of the focused view if there is one.
     */
    private fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm!=null) {
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * GeoLocation callback: a non-null address is searched by its featureName, and null is
     * ignored.
     */
    override fun getAddress(address: Address?) {
        if (address != null) {
            extraApi(address.featureName,apikey)
        }
    }

    override fun getAddressList(addresses: MutableList<Address>?) {


    }

    companion object {
        private val TAG = "MAP LOCATION"
        /**
         * Request code handed to the Play services error dialog in checkPlayServices.
         */
        private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        private val REQUEST_CODE_AUTOCOMPLETE = 1
    }


    var sourceLatLng : LatLng ?= null

    /**
     * Each fused-location update overwrites the stored position; a null location keeps the
     * previous one.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /**
     * Runs once the Google API client connects: seeds the position from the last known fix, then
     * subscribes this activity for ongoing updates.
     */
    override fun onConnected(p0: Bundle?) {
        System.out.println("onConnection lastlocation--------" + "ON CONNETED" )
        // Without either location permission it returns before reading or requesting locations, so
        // latitude and longitude stay at 0.0 and the current-location button reports no fix.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
        if (lastLocation != null) {
            System.out.println("onConnection lastlocation--------" + lastLocation.latitude)
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
        }else{
            try {
                System.out.println("onConnection lastlocation else--------")
                // With no cached fix, any earlier subscription for this listener is removed before
                // the request below registers it again; a failure here is only printed.
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            }catch (e : java.lang.Exception){
                System.out.println("onConnection lastlocation exception--------")
                e.printStackTrace()
            }
        }
        try {
            // Asks for high-accuracy updates about every 10000 ms, accepting them as often as
            // every 5000 ms; each one arrives in onLocationChanged.
            val request = LocationRequest()
                .setInterval(10000)
                .setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }

    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /**
     * Builds a client for the location API with this activity as both callback receivers and
     * starts connecting; onConnected or onConnectionFailed follows.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        System.out.println("GoogleApiclient--------" + "buildGoogleApiClient" )
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient!!.connect()
    }

    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Returns true only when Play services reports SUCCESS; a user-recoverable error shows the
     * platform error dialog with request code 9000 and still returns false, so onCreate shows the
     * unsupported toast.
     */
    private fun checkPlayServices(): Boolean {
        val resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show()
            } else {
                return false
            }
            return false
        }
        return true
    }

    /**
     * Cancels the pending search, removes location updates only while the client is still
     * connected, then disconnects before the base class tears down.
     */
    override fun onDestroy() {
        disposable?.dispose()
        mGoogleApiClient?.let {
            if (it.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
            }
            it.disconnect()
        }
        super.onDestroy()
    }

    /**
     * Reconnects straight away; onConnected then runs again and registers for updates anew.
     */
    override fun onConnectionSuspended(p0: Int) {
        System.out.println("onConnectionSuspended--------" + "Connection suspended" )
        mGoogleApiClient!!.connect()
    }


    /**
     * Reverse-geocodes a "lat,lng" string through the separate Google client and turns the first
     * result into a query for extraApi; the subscription lives in a local, so the query callbacks'
     * dispose does not cancel it.
     */
    fun getGoogleGeoCode(latlon : String){
        val mAppClient1 = AppClient().getGoogleClient(this)
        val mApiInterface1 = mAppClient1.create(ApiInterface::class.java)
        showDialog()
        val disposable = mApiInterface1.getGeoCodeAddress(latlon, "YOUR_GOOGLE_MAPS_API_KEY")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GeoCodeResponse>() {
                override fun onNext(t: GeoCodeResponse) {
                    // The progress dialog is dismissed on every response, before the status is
                    // checked.
                    hideDialog()
                    val addressList = t.results
                    // Only status "OK" with a non-null results list goes on; any other status
                    // leaves the wait text as onClick set it.
                    if (t.status == "OK") {
                        if (addressList != null) {
                            if (addressList[0]!!.addressComponents!=null) {
                                // More than three components use the first three plus any postal
                                // code, exactly three use all three, and fewer than three send no
                                // search.
                                if (addressList[0]!!.addressComponents!!.isNotEmpty() && addressList[0]!!.addressComponents!!.size > 3) {

                                    val filteredResponce1 = addressList[0]!!.addressComponents!![0]
                                    val filteredResponce2 = addressList[0]!!.addressComponents!![1]
                                    val filteredResponce3 = addressList[0]!!.addressComponents!![2]
                                    val filteredResponce4 = addressList[0]!!.addressComponents!![3]
                                    var postalCode = ""
                                    // Scans every component, so if several carry the postal_code
                                    // type the last one wins; if none does, postalCode stays empty
                                    // and is left out of the query.
                                    for (addressc in addressList[0]!!.addressComponents!!) {
                                        if (addressc!!.types!!.contains("postal_code")) {
                                            postalCode = addressc.longName!!
                                        }
                                    }
                                    var filterAddress = ""
                                    // Worked case: components "12", "High Street", "Eastfield",
                                    // "Northshire" with postal code "AB1" — "12" contains a digit,
                                    // so the query becomes "High Street, Eastfield, AB1".
                                    if (filteredResponce1!!.longName!!.matches(Regex(".*\\d.*"))) {
                                        // Leading component holds a house number: search by the following components instead
                                        val withNUmber = filteredResponce1.longName!!.replace(Regex("[0-9]"),"")
                                        if (postalCode != ""){
                                            filterAddress = "${filteredResponce2!!.longName}, ${filteredResponce3!!.longName}, ${postalCode}"
                                        } else{
                                            filterAddress = "${filteredResponce2!!.longName}, ${filteredResponce3!!.longName}"
                                        }


                                        System.out.println("SELECTED FILTERED-------YES---FORMATED---"+addressList[0]!!.formattedAddress)
                                        System.out.println("SELECTED FILTERED-------YES---WITHOUT NUMBER---"+withNUmber)
                                        System.out.println("SELECTED FILTERED-------YES---WHOLE ADDRESS---"+filterAddress)
                                        System.out.println("SELECTED FILTERED-------YES---WHOLE POSTAL CODE---"+postalCode)
                                        extraApi(filterAddress,apikey)
                                    } else {
                                        // Without a digit the first component leads, e.g. "Market
                                        // Square", "Eastfield", "Northshire" and "AB1" give
                                        // "Market Square, Eastfield, Northshire, AB1".
                                        if (postalCode != ""){
                                            filterAddress = "${filteredResponce1.longName}, ${filteredResponce2!!.longName}, ${filteredResponce3!!.longName}, ${postalCode}"
                                        } else{
                                            filterAddress = "${filteredResponce1.longName}, ${filteredResponce2!!.longName}, ${filteredResponce3!!.longName}"
                                        }
                                        System.out.println("SELECTED FILTERED NUMBER -------NO")
                                        extraApi(filterAddress,apikey)

                                    }
                                    System.out.println("SELECTED FILTERED ADDRESS 2-------" + filterAddress)


                                } else if (addressList[0]!!.addressComponents!!.isNotEmpty() && addressList[0]!!.addressComponents!!.size > 2) {

                                    // Exactly three components are joined in order, with no
                                    // postal-code lookup.
                                    val filteredResponce1 = addressList[0]!!.addressComponents!![0]
                                    val filteredResponce2 = addressList[0]!!.addressComponents!![1]
                                    val filteredResponce3 = addressList[0]!!.addressComponents!![2]
                                    val filterAddress = "${filteredResponce1!!.longName}, ${filteredResponce2!!.longName}, ${filteredResponce3!!.longName}"

                                    System.out.println("SELECTED FILTERED ADDRESS 3-------" + filterAddress)
                                    extraApi(filterAddress,apikey)

                                }
                            }
                        }
                    }
                }

                // A geocode failure only dismisses the dialog; the wait text set by onClick stays
                // visible.
                override fun onError(e: Throwable) {
                    hideDialog()

                }

                override fun onComplete() {

                }
            })

    }


}
