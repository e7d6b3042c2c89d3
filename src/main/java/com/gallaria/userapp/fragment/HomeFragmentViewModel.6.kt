package com.gallaria.userapp.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.SingleBookingResponse
import com.gallaria.userapp.retrofit.normal_booking_response.NormalBookingResponse
import com.gallaria.userapp.utill.MapAnimator
import com.gallaria.userapp.utill.MapUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.TreeMap
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class HomeFragmentViewModel : BaseObservable(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    LocationListener, GoogleMap.OnCameraMoveListener {

    private var mMap: GoogleMap? = null
    lateinit var mContext: MainActivity
    private var apikey: String?=null
    private var driverarrayReplace: String?=null
    private var driverbookingKey: String?=null

    private var bookingKey: String? = null

    private var paymentToken: String? = null

    private var locationOnCurrent = false

    var pickUpLat: Double? = null
    private var mApiInterface: ApiInterface? = null

    fun senddriverRequest() {

        // The request is only sent, and the dialog only shown, when all four values are set.
        // Otherwise the call does nothing.
        if(mApiInterface!=null && driverarrayReplace!=null && driverbookingKey!=null && apikey!=null){
            showDialog()
            mApiInterface?.senddriverrequest(driverarrayReplace!!,driverbookingKey!!,apikey)!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SenddriverRequestObserver(this))

        }
    }

    fun normalBooking() {
        showDialog()
        val apiKey = PreferenceConnector.readString(mContext, "apiKey", "")

        val observable = mApiInterface?.normalBooking(mapBookingRequest, apiKey!!)

        println("MAPsdsdsdsdsdsd-----------:$mapBookingRequest")
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NormalBookingResponse>() {
            override fun onComplete() {
            }

            // Any null along booking, payment or message throws here. The catch below turns it
            // into the generic toast.
            override fun onNext(t: NormalBookingResponse) {
                hideDialog()
                try {
                    when (t.status) {
                        200 -> {
                            // The payment token and booking key are saved to preferences before
                            // PaymentDetailsActivity is started.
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

            override fun onError(e: Throwable) {

                hideDialog()

                "${e}".toast(mContext)
                println("Home normalBooking onError=" + e.toString())

                // Checks run in order. Only the listed exception types produce a specific toast
                // beyond the generic one above.
                if (e is HttpException) {
                    val errorBody = e.response()!!.errorBody()!!.string()
                    try {
                        JSONObject(errorBody).optString("message")
                    } catch (e1: JSONException) {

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

    /**
     * Expects at least two entries: index 0 is the source and index 1 is the destination. A null
     * entry still gets a marker at (0,0), but the route request below dereferences both with !!,
     * so a null throws before any route is fetched.
     */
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


        // Clearing first removes the previous route's markers and polyline before the new ones are
        // added.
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

        // The HTTP request runs off the main thread. Only the uiThread block touches the map and
        // views.
        doAsync {
            var polyLineList: List<LatLng> = ArrayList()
            try {
                val myurll = URL(url)
                val urlConnection = myurll.openConnection() as HttpURLConnection
                var `in`: InputStream
                // Any non-200 response, parse error or I/O failure leaves polyLineList empty. An
                // empty polyline is then added and no animation starts.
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
                }
            } catch (e: Exception) {
            }
            uiThread {
                for (item in polyLineList) {
                    polyOptions.add(item)
                    builder.include(item)
                }


                mMap!!.addPolyline(polyOptions)

                val bounds = builder.build()
                val width = mContext.resources.displayMetrics.widthPixels
                val height = mContext.resources.displayMetrics.heightPixels
                // On a 1080 px wide screen this gives 108 px of padding on each edge.
                val padding = (width * 0.10).toInt() // offset from edges of the map 10% of screen

                val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
                mMap!!.animateCamera(cu)
                mMap!!.animateCamera(CameraUpdateFactory.zoomTo(10F))

                // The animation only needs the decoded route points, not the marker positions.
                if (polyLineList.isNotEmpty()) {
                    startAnim(list = polyLineList)
                }
            }
        }
    }

    private fun startAnim(list: List<LatLng>) {
        if (mMap != null) {
            MapAnimator.getInstance().animateRoute(mMap!!, list)
        } else {
            Toast.makeText(mContext, "Map not ready", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a Directions API request from the two coordinates, using the key stored in resources.
     */
    private fun getURL(from: LatLng, to: LatLng): String {
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val sensor = "sensor=false"
        var params = "$origin&$dest&$sensor"
        params = "$params&key=" + mContext.getString(R.string.google_map_key)
        return "https://maps.googleapis.com/maps/api/directions/json?$params"
    }

    // Decodes an encoded polyline string into its list of points.
    private fun decodePoly(encoded: String): List<LatLng> {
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
                // A chunk with bit 0x20 set means more chunks follow. Chunks fill the result from
                // the low bits upward, 5 bits per step.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit carries the sign. Odd results become negative, so result 3 gives -2
            // and result 2 gives +1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Values are deltas from the previous point, so lat and lng must carry across
            // iterations and never be reset inside the loop.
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
            // Coordinates are encoded at 1e5 precision, so a delta of 1 moves about 0.00001
            // degrees.
            val p = LatLng(lat.toDouble() / 100000.0, lng.toDouble() / 100000.0)
            poly.add(p)
        }
        return poly
    }

    /**
     * Marker icons need a bitmap, so the drawable is rendered onto an ARGB_8888 canvas at its
     * intrinsic size. That size must be positive for createBitmap to succeed.
     */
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

        // This is the same map object as mapBookingRequest, not a copy. The removals below also
        // change mapBookingRequest for later users.
        val bookingRequest: TreeMap<String, String> = mapBookingRequest
        bookingRequest.remove("client_alternative_phone")
        bookingRequest.remove("start_post_code")


        for ((key, value) in mapBookingRequest) {
            println("ASAP VIAS MAP:-----------$key = $value")
        }
        // voucher_code is written through mapBookingRequest, but it still reaches the request
        // because both names refer to one map. It is added after the removals, so it is never
        // stripped.
        if (!promocodeValue.equals("")) {
            mapBookingRequest["voucher_code"] = promocodeValue
        }
        println("ASAP VIAS MAP:----------$bookingRequest")
		var observable = this.mApiInterface?.asapBooking(bookingRequest, apiKey!!)

		observable!!.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(AsapBookingObserver(this))


    }

    fun getBookingDetails() {
        this.mApiInterface?.getProfiledata(bookingKey!!, apikey)!!
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SingleBookingResponse>() {

                override fun onComplete() {

                }

                override fun onNext(next: SingleBookingResponse) {

                    // A response without a status, or with a non-200 status, leaves the map and
                    // views unchanged.
                    if (next.status != null && next.status == 200) {
                        sourceLatLng = LatLng(
                            next.booking?.driver?.lat!!,
                            next.booking.driver?.lng!!
                        )

                        destLatLng = MapUtil.getLocationFromAddress(
                            next.booking.destinationAddress!!.toString(),
                            mContext
                        )


                        val url = MapUtil.getUrl(
                            next.booking.driver.lat!!, next.booking.driver.lng!!,
                            next.booking.pickUpLat!!, next.booking.pickUpLng!!,
                            mContext.getString(R.string.google_map_key)
                        )
                        driverLat = next.booking.driver.lat!!
                        driverLong = next.booking.driver.lng!!
                        // Caps the counter at 2, however many responses arrive.
                        if (animationCounet < 2) {
                            animationCounet += 1
                        }

                        fetchUrl = FetchUrl()
                        fetchUrl!!.execute(url)

                        // Switches the panel to the driver view: the driver info and cancel option
                        // are shown, and the on-the-way, passenger and flow1 sections are hidden.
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






}
