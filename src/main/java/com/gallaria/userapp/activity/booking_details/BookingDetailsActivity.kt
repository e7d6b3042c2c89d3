/*
 * Shows the booking details screen: the quoted trip duration and distance, a driver tip picker,
 * optional extras, a voucher field, the quoted price and a map of the route. The activity works on
 * shared booking state. mapBookingRequest holds the parameters that quoteApi sends, while quote,
 * routesJsonObject, sourceLatLng and dropLatLng are read at startup and replaced by each quote
 * response that carries a quote. Without PreferenceConnector.BOOK_NOW, extraApi loads the extras
 * and then calls quoteApi; with it, quoteApi runs directly. Changing the tip, applying or
 * cancelling a voucher and pressing back each request a fresh quote that rewrites priceTv, and
 * back finishes the activity only when that response arrives.
 */
package com.gallaria.userapp.activity.booking_details

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.contact_details.ContactDetailsActivity
import com.gallaria.userapp.activity.passengerluggage.dropLatLng
import com.gallaria.userapp.activity.passengerluggage.quote
import com.gallaria.userapp.activity.passengerluggage.routesJsonObject
import com.gallaria.userapp.activity.passengerluggage.sourceLatLng
import com.gallaria.userapp.adapter.ExtrabookingAdapter
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.fragment.polyLineList
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse.QuoteBookingResponse
import com.gallaria.userapp.retrofit.api_response.extrabooking.BookingExtrasItem
import com.gallaria.userapp.retrofit.api_response.extrabooking.ExtraBookingResponse
import com.gallaria.userapp.retrofit.api_response.promo_code.PromoCodeApplied
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.CustomMapView
import com.gallaria.userapp.utill.DataParser
import com.gallaria.userapp.utill.MapAnimationBookingDetail
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.error
import com.gallaria.userapp.utill.toast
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_booking_details.*
import kotlinx.android.synthetic.main.layout_header.*

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Retrofit

class BookingDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Every Rx subscription started by extraApi, PromoCodeApi and quoteApi is added here in
     * doOnSubscribe, so onDestroy can drop them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Tip spinner labels; onCreate replaces them with seven entries from 0 to 30 in steps of 5.
     */
    private var listadapter = mutableListOf<String>()
    /**
     * The selected tip label as shown, for example "$ 10"; spinnervaluReplace holds the same text
     * with the currency prefix and its space removed, "10", which is then parsed into tipAmount.
     */
    var spinnerValue = ""
    var spinnervaluReplace = ""
    var tipAmount = 0
    private var mAppClient: Retrofit? = null
    private var dialog: ProgressDialog? = null
    private var mApiInterface: ApiInterface? = null
    var timebooking = ""
    var totlamoutn = 0.0
    private var mMap: GoogleMap? = null
    /**
     * Set by the back arrow and by onBackPressed; while it is true, the next quote response
     * finishes the activity.
     */
    var backpressTouch = false
    var seemore = false
    var bookingExtrasList = mutableListOf<BookingExtrasItem>()
    /**
     * Decides which branch the next See More tap takes; it starts false, so the first tap sets the
     * label to "See More" and seemore to false, and later taps alternate.
     */
    var doubleTap = false
    /**
     * Counts the extras the server marks preChecked, not counting entries whose shortName contains
     * "TIP".
     */
    var seeMoreCount = 0

    /**
     * Places a marker at a fixed coordinate and keeps the map in mMap. ParserTask.onPostExecute
     * draws nothing until mMap is set, and its mMap.clear() later removes this marker.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        try {
            val sydney = LatLng(22.7, 72.5)
            googleMap!!.addMarker(MarkerOptions().position(sydney))
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 46f))
            // The map is stored only after the marker and camera calls, so if either of them
            // throws, mMap stays null and no route is drawn.
            this.mMap = googleMap
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the layout, starts the first network request, fills the duration labels from the
     * shared quote, builds the tip spinner, wires the buttons, requests the map and starts parsing
     * the stored route.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both layouts are expected to contain continue_to_contact_detailsTv, and only its label
        // differs; the seeMore toggle below is wired only in the non-book-now branch.
        if (PreferenceConnector.BOOK_NOW) {
            setContentView(R.layout.activity_booking_details_booknow)
            val button = findViewById<TextView>(R.id.continue_to_contact_detailsTv)
            button.text = resources.getString(R.string.confirm_booking)
        } else {
            setContentView(R.layout.activity_booking_details)
            val button = findViewById<TextView>(R.id.continue_to_contact_detailsTv)
            button.text = resources.getString(R.string.continue_to_contact_details)
        }

        // Stores this activity in the shared bookingDetailContext.
        bookingDetailContext = this
        mAppClient = AppClient().getClient(this)
        mApiInterface = mAppClient?.create(ApiInterface::class.java)
        // Starts with no voucher, so quoteApi does not add a voucher_code key by itself until one
        // is applied.
        promocodeValue = ""

        // extraApi calls quoteApi when its own response arrives, so in both branches exactly one
        // quote request comes from here.
        if (!PreferenceConnector.BOOK_NOW) {
            extraApi()
        } else {
            quoteApi()
        }


        toolbar_title.text = "Booking Details"
        try {
            // The quote time is split on colons. "2:35:00" gives hours "2" and sTesting "35:00",
            // so the label reads "2 h 35 mins" and the seconds are dropped. A null quote, time or
            // distance throws, and the catch leaves the remaining labels as they were.
            val time = quote!!.time!!
            val hours = time.substringBefore(":")
            val sTesting = time.substringAfter(":")
            durationTv.text = hours + " h " + sTesting.substringBefore(":") + " mins"
            // The distance is shown with a miles suffix, so 12.4 becomes "12.4 miles".
            timebooking = quote!!.distance!!.toString()
            durationHHMMTv.text = "$timebooking miles"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        listadapter = ArrayList()
        // The currency symbol depends on whether AppClient.BASE_URL contains "us". The same test
        // chooses the prefix that the listener and PromoCodeApi strip and the one quoteApi writes,
        // so all four places must agree.
        if (AppClient.BASE_URL.contains("us")) {
            listadapter.add("$ 0")
            listadapter.add("$ 5")
            listadapter.add("$ 10")
            listadapter.add("$ 15")
            listadapter.add("$ 20")
            listadapter.add("$ 25")
            listadapter.add("$ 30")
        } else {
            listadapter.add("£ 0")
            listadapter.add("£ 5")
            listadapter.add("£ 10")
            listadapter.add("£ 15")
            listadapter.add("£ 20")
            listadapter.add("£ 25")
            listadapter.add("£ 30")
        }
        val countryAdapter = ArrayAdapter(this, R.layout.row_spinner, listadapter)
        edtdrivertip.adapter = countryAdapter
        // A Spinner normally reports its initial selection as well, so this handler also runs once
        // at startup and sends a quote request in addition to the one started above.
        edtdrivertip.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                spinnerValue = edtdrivertip.selectedItem.toString()
                if (AppClient.BASE_URL.contains("us")) {
                    spinnervaluReplace = spinnerValue.replace("$ ", "")
                } else {
                    spinnervaluReplace = spinnerValue.replace("£ ", "")
                }
                // The labels are fixed, so the stripped text is always a whole number: "£ 15"
                // becomes "15", which becomes 15.
                tipAmount = spinnervaluReplace.toInt()
                // The request receives the spinner position, not the amount. "$ 15" is position 3,
                // so extras_ids[8] becomes "3".
                mapBookingRequest["extras_ids[8]"] = edtdrivertip.selectedItemPosition.toString()
                quoteApi()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }

        // Listeners
        lay_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Marks the press so that the quote response requested by onBackPressed finishes
                // the activity.
                backpressTouch = true
                onBackPressed()
            }
        })

        // Opens a modal information dialog that only its OK button closes.
        info_duration.setOnClickListener {
            infoDurationDialog()
        }

        if (!PreferenceConnector.BOOK_NOW) {
            seeMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    // Each tap flips seemore and doubleTap and redraws the extras list so the
                    // adapter can show the other length.
                    if (!doubleTap) {
                        seeMore.text = "See More"
                        seemore = false
                        recycleExras.adapter?.notifyDataSetChanged()
                        doubleTap = true
                    } else {
                        seeMore.text = "See less"
                        seemore = true
                        recycleExras.adapter?.notifyDataSetChanged()
                        doubleTap = false
                    }
                }
            })
        }



        continue_to_contact_detailsTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // A voucher that has been typed but not applied blocks the next screen.
                // promo_code_Tv is locked only once PromoCodeApi accepts the voucher.
                promocodeValue = promo_code_Tv.text.toString()
                if (promocodeValue != "") {

                    if (promo_code_Tv.isEnabled) {
                        // Clearing the value keeps a later quoteApi call from sending the
                        // unapplied code while it stays in the field.
                        promocodeValue = ""
                        "Please apply the voucher before you continue with the booking".toast(this@BookingDetailsActivity)
                        return
                    }
                }
                // ContactDetailsActivity opens on top, so this activity and the shared request
                // state remain in place beneath it.
                val intent = Intent(this@BookingDetailsActivity, ContactDetailsActivity::class.java)
                startActivity(intent)
            }
        })
        // The layout must hold a CustomMapView fragment with the id map; if it is missing, the
        // non-null assertion throws, and a fragment of another type fails the cast.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as CustomMapView?
        mapFragment!!.setListener(object : CustomMapView.OnTouchListener {
            override fun onTouch() {}
        })

        // onMapReady runs later, once the map is available, and sets mMap.
        mapFragment.getMapAsync(this)

        try {
            // The route drawn here comes from the routesJsonObject present when the screen opens;
            // later quote responses replace that object but do not start another ParserTask.
            if (routesJsonObject != null) {
                val parserTask = ParserTask()
                parserTask.execute(routesJsonObject!!.toString())
            }
        } catch (e: Exception) {
            println("Exception : $e")
        }

        // Only a non-empty code reaches PromoCodeApi, which checks it against the currently
        // displayed price.
        applypromobtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                promocodeValue = promo_code_Tv.text.toString()
                if (promocodeValue != "") {
                    PromoCodeApi()
                } else {
                    "Enter promo code.".toast(this@BookingDetailsActivity)
                }
            }
        })

        // Puts the voucher controls back in their unapplied state, removes voucher_code from the
        // shared request and asks for an undiscounted quote.
        cancelpromobtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                promo_code_Tv.setText("")
                applypromobtn.visibility = View.VISIBLE
                cancelpromobtn.visibility = View.GONE
                tv_response.visibility = View.GONE
                promo_code_Tv.isEnabled = true
                promocodeValue = ""
                mapBookingRequest.remove("voucher_code")
                quoteApi()
            }
        })
    }

    /**
     * Runs DataParser on the route JSON in the background, producing a list of paths in which each
     * point is a map with "lat" and "lng" strings. On the main thread it then replaces the map's
     * markers, fits the camera and animates the route.
     */
    inner class ParserTask :
        AsyncTask<String?, Int?, List<List<HashMap<String, String>>>?>() {
        /**
         * Rebuilt for each path in onPostExecute, so after the loop it holds only the points of
         * the last path, which are the ones passed to startAnim.
         */
        var lineOptions: PolylineOptions? = null
        private lateinit var parser: DataParser

        // Parsing the data in non-ui thread
        override fun doInBackground(vararg jsonData: String?): List<List<HashMap<String, String>>>? {
            var jObject: JSONObject
            var routes: List<List<HashMap<String, String>>>? = null
            try {
                Log.d("1111ParserTask", jsonData.toString())
                // A null argument or malformed JSON throws inside this try, routes stays null, and
                // onPostExecute returns without touching the map.
                jObject = JSONObject(jsonData[0]!!)
                Log.d("ParserTask", jsonData[0]!!)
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
            // The route is only drawn on the map: before onMapReady (or without the Maps SDK) there
            // is nothing to draw on.
            if (mMap == null || result == null) return
            var points: ArrayList<LatLng?>
            // Each point needs numeric "lat" and "lng" entries; nothing in this loop catches a
            // missing key or a bad number.
            for (i in result!!.indices) {
                points = java.util.ArrayList()
                lineOptions = PolylineOptions()
                val path = result[i]
                for (j in path.indices) {
                    val point = path[j]
                    val lat = point["lat"]!!.toDouble()
                    val lng = point["lng"]!!.toDouble()
                    val position = LatLng(lat, lng)
                    points.add(position)
                }
                lineOptions!!.addAll(points)
                Log.d("onPostExecute", "onPostExecute lineoptions decoded")
            }
            // Clearing first removes the marker from onMapReady and any earlier markers before the
            // source and destination markers are added.
            mMap?.clear()


            val sourceIcon =
                ContextCompat.getDrawable(this@BookingDetailsActivity, R.drawable.ic_location)

            val bitmapIcon = getMarkerIconFromDrawable(sourceIcon!!)

            // A missing sourceLatLng or dropLatLng places its marker at 0,0.
            val markerOptionsSource = MarkerOptions().position(
                sourceLatLng ?: LatLng(0.0, 0.0)).icon(bitmapIcon).title("Source");
            mMap!!.addMarker(markerOptionsSource)

            val sourceDrawable =
                ContextCompat.getDrawable(this@BookingDetailsActivity, R.drawable.location_red)

            val sourceDestination = getMarkerIconFromDrawable(sourceDrawable!!)

            val markerOptionsDestination = MarkerOptions().position(
                dropLatLng ?: LatLng(0.0, 0.0)).icon(sourceDestination).title("Destination");

            mMap!!.addMarker(markerOptionsSource)
            mMap!!.addMarker(markerOptionsDestination)

            // The bounds come from the first two entries of the shared polyLineList rather than
            // from the parsed route, so that list needs at least two points or indexing throws.
            val builder = LatLngBounds.Builder()
            builder.include(polyLineList[0])
            builder.include(polyLineList[1])

            val bounds = builder.build()
            // The camera moves at once with 180 px padding, and when the map finishes loading it
            // animates to the same bounds with 100 px padding.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 180)
            mMap!!.moveCamera(cu)

            val settings = mMap!!.uiSettings
            settings.isMapToolbarEnabled = false

            // lineOptions is non-null only when the result contained at least one path.
            if (lineOptions != null && mMap != null) {
                mMap!!.setOnMapLoadedCallback {
                    val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                    mMap!!.animateCamera(cu)
                }
            } else {
                Log.d("onPostExecute", "without Polylines drawn")
            }

            // An empty result leaves lineOptions null, so at least one path is required to reach
            // startAnim.
            val polyLine = lineOptions?.points
            startAnim(polyLine!!)
        }
    }

    /**
     * Renders the drawable at its intrinsic size onto an ARGB_8888 bitmap for use as a marker
     * icon. Bitmap.createBitmap throws when either intrinsic dimension is zero or negative, which
     * is what drawables without a fixed size report.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {

        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)

        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A single ProgressDialog is created once and reused. Overlapping requests share it, so the
     * first response to call hideDialog dismisses it for all of them.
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
     * Any exception from dismiss is caught and printed, so a late response cannot fail here.
     */
    private fun hideDialog() {
        try {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the list of booking extras and fills bookingExtrasList and the RecyclerView. It logs
     * the status, and after any response, whatever its status, it requests a quote. A failed
     * request is only logged and does not request a quote.
     */
    fun extraApi() {
        showDialog()
        // The request time is formatted with the default locale's date and time style and passed
        // to each addConnectionToLog call.
        val currentTime = Calendar.getInstance().time
        val df: DateFormat = SimpleDateFormat.getDateTimeInstance()
        val formatedDate: String = df.format(currentTime)
        val apiKey = PreferenceConnector.readString(
            this@BookingDetailsActivity,
            "apiKey", ""
        )

        mApiInterface?.extraApi(apiKey!!)!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<ExtraBookingResponse>() {
                override fun onNext(response: ExtraBookingResponse) {
                    hideDialog()
                    if (response.status == 200) {
                        try {
                            // Null entries are skipped, and a missing preChecked counts as false.
                            // The adapter is set after the loop.
                            for ((i, item) in response.bookingExtras?.withIndex()!!) {
                                // Entries whose shortName contains "TIP" (case-sensitive) are left
                                // out of the list, and the same list decides which extras_ids keys
                                // onBackPressed removes.
                                if (response.bookingExtras!![i] != null && response.bookingExtras!![i]?.shortName?.contains("TIP") != true) {
                                    if (response.bookingExtras!![i]?.preChecked == true) {
                                        seeMoreCount = seeMoreCount + 1
                                    }
                                    // Entries are appended to whatever the list already holds,
                                    // because nothing here clears it first.
                                    bookingExtrasList.add(response.bookingExtras!![i]!!)
                                }
                            }
                            recycleExras.adapter =
                                ExtrabookingAdapter(this@BookingDetailsActivity, bookingExtrasList)
                            recycleExras.layoutManager = LinearLayoutManager(
                                this@BookingDetailsActivity
                            )
                        } catch (e: Exception) {
                        }
                        try {
                            AppUtil.addConnectionToLog(
                                this@BookingDetailsActivity,
                                "" + response.status,
                                formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        if (response.message != null) {
                            try {
                                AppUtil.addConnectionToLog(
                                    this@BookingDetailsActivity,
                                    "" + response.status,
                                    formatedDate, ""
                                )
                            } catch (e: Exception) {
                            }
                            response.message!!.toast(this@BookingDetailsActivity)
                        } else {
                            try {
                                AppUtil.addConnectionToLog(
                                    this@BookingDetailsActivity,
                                    "" + response.status,
                                    formatedDate, ""
                                )
                            } catch (e: Exception) {
                            }
                            getString(R.string.tryagain).toast(this@BookingDetailsActivity)
                        }
                    }
                    // Runs for every delivered response, including non-200 ones, so the price is
                    // quoted even when loading the extras failed on the server side.
                    quoteApi()
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    try {
                        AppUtil.addConnectionToLog(
                            this@BookingDetailsActivity,
                            "",
                            formatedDate, "" + e.message
                        )
                    } catch (ex: Exception) {
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Reads the price currently shown in priceTv, strips the currency symbol and truncates it to
     * whole units: "£ 23.7" becomes 23.7 and then 23. It sends that amount with the code and API
     * key. A 200 response locks the field, shows a green "Applied" and re-quotes with the voucher;
     * any other status shows the server message in red and forgets the code.
     */
    fun PromoCodeApi() {
        showDialog()
        var text: String = ""
        val apiKey = PreferenceConnector.readString(this@BookingDetailsActivity, "apiKey", "")
        var finalAmount: Double = 0.0
        if (AppClient.BASE_URL.contains("us")) {
            text = priceTv.text.toString().replace("$", "")
             finalAmount = text.trim().toDouble()
        } else {
            text = priceTv.text.toString().replace("£", "")
             finalAmount = text.trim().toDouble()
        }
        val amownt = finalAmount.toInt()


        mApiInterface?.voucherApi(
            promocodeValue,
            amownt.toInt(),
            apiKey!!
        )!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<PromoCodeApplied>() {
                override fun onNext(response: PromoCodeApplied) {
                    hideDialog()
                    if (response.status == 200) {
                        "Coupon Applied".toast(this@BookingDetailsActivity)
                        applypromobtn.visibility = View.GONE
                        cancelpromobtn.visibility = View.VISIBLE
                        tv_response.visibility = View.VISIBLE
                        applypromobtn.visibility = View.GONE
                        tv_response.text = "Applied"
                        tv_response.setTextColor(resources.getColor(R.color.greenLine))
                        promo_code_Tv.isEnabled = false
                        quoteApi()
                    } else {
                        tv_response.visibility = View.GONE
                        tv_response.visibility = View.VISIBLE
                        tv_response.text = response.message!!
                        tv_response.setTextColor(resources.getColor(R.color.red))
                        promo_code_Tv.isEnabled = true
                        promocodeValue = ""
                    }
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    // The typed code stays in the still-enabled field, so the continue button
                    // keeps asking for it to be applied.
                    promocodeValue = ""
                    getString(R.string.tryagain).toast(this@BookingDetailsActivity)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Posts the shared mapBookingRequest with the stored API key. A 200 response updates priceTv
     * and the stored WiFi extra name. Every response that carries a quote replaces the shared
     * quote, the route JSON and the source and drop coordinates. After any delivered response, a
     * pending back press finishes the activity.
     */
    fun quoteApi() {
        showDialog()
        val currentTime = Calendar.getInstance().time
        val df: DateFormat = SimpleDateFormat.getDateTimeInstance()
        val formatedDate: String = df.format(currentTime)

        // voucher_code is only ever added here; the cancel button is what removes it from the
        // shared request.
        if (promocodeValue != "") {
            mapBookingRequest["voucher_code"] = promocodeValue
        }

        val apiKey = PreferenceConnector.readString(this@BookingDetailsActivity, "apiKey", "")

        val observable = mApiInterface?.quoteApi(mapBookingRequest, apiKey!!)
        println("Vias Map-----------:$mapBookingRequest")
        observable!!.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<QuoteBookingResponse>() {
                override fun onNext(response: QuoteBookingResponse) {
                    error(response.toString())
                    if (response.status == 200) {
                        try {
                            if (response.quote!!.extras != null) {
                                for (item in response.quote!!.extras!!) {
                                    // Only names containing "WiFi Access" are written, and the
                                    // last match wins; nothing here clears the "wifi" preference
                                    // when no such extra is present.
                                    if (item!!.name!!.contains("WiFi Access")) {
                                        PreferenceConnector.writeString(
                                            this@BookingDetailsActivity,
                                            "wifi",
                                            item.name!!
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            println("BookingDetails quoteApi Exception $e")
                        }


                        if (promocodeValue != "") {
                            // With a voucher active, the discounted price is shown with one
                            // decimal, so 12.345 displays as "12.3".
                            var priceWithVoucherDiscount =
                                String.format("%.1f", (response.quote!!.priceWithVoucherDiscount))


                            if (AppClient.BASE_URL.contains("us")) {
                                priceTv.text = "$ $priceWithVoucherDiscount"
                            } else {
                                priceTv.text = "£ $priceWithVoucherDiscount"
                            }

                        } else {
                            if (AppClient.BASE_URL.contains("us")) {
                                priceTv.text = "$ " + response.quote!!.price?.toString()
                            } else {
                                priceTv.text = "£ " + response.quote!!.price?.toString()
                            }
                        }
                        try {
                            AppUtil.addConnectionToLog(
                                this@BookingDetailsActivity,
                                "" + response.status,
                                formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                        hideDialog()
                    } else {
                        hideDialog()
                        try {
                            AppUtil.addConnectionToLog(
                                this@BookingDetailsActivity,
                                "" + response.status,
                                formatedDate, ""
                            )
                        } catch (e: Exception) {
                        }
                    }
                    // This part runs whatever the status, as long as the response includes a
                    // quote.
                    if (response.quote != null) {
                        quote = response.quote
                        routesJsonObject = null
                        // A quote must carry at least one route step here, and the first step
                        // becomes the route JSON for the next ParserTask.
                        routesJsonObject = response.quote?.overviewRouteDirectionSteps!![0]
                        sourceLatLng = LatLng(
                            quote?.startLat ?: 0.0,
                            quote?.startLng ?: 0.0
                        )
                        dropLatLng = LatLng(
                            quote?.endLat ?: 0.0,
                            quote?.endLng ?: 0.0
                        )
                    } else if (response.message != null) {
                        response.message!!.toast(this@BookingDetailsActivity)
                    }
                    // Only a delivered response finishes the activity; onError does not, so a
                    // failed request leaves the screen open after a back press.
                    if (backpressTouch) finish()
                }

                override fun onError(e: Throwable) {
                    hideDialog()
                    // Connectivity failures show a message, while unexpected errors are printed.
                    // Every error is logged below with its message and no status.
                    if (e is HttpException) {
                        // HTTP errors are only logged below
                    } else if (e is NoConnectivityException) {
                        e.message!!.toast(this@BookingDetailsActivity)
                    } else if (e is UnknownHostException) {
                        getString(R.string.network_unavailable).toast(this@BookingDetailsActivity)
                    } else if (e is ConnectException) {
                        e.message!!.toast(this@BookingDetailsActivity)
                    } else {
                        e.printStackTrace()
                    }
                    try {
                        AppUtil.addConnectionToLog(
                            this@BookingDetailsActivity,
                            "",
                            formatedDate, "" + e.message
                        )
                    } catch (ex: Exception) {
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Does not call the default back handling. It removes the extras_ids key of each listed extra,
     * so extra id 3 removes "extras_ids[3]", then re-quotes, and quoteApi's onNext finishes the
     * activity. The tip key extras_ids[8] is removed only if a listed extra has id 8.
     */
    override fun onBackPressed() {
        backpressTouch = true
        for (item in bookingExtrasList) {
            mapBookingRequest.remove("extras_ids[" + item.id + "]")
        }
        quoteApi()
    }


    /**
     * Fits the camera to every point with 100 px padding. An empty list returns early because
     * LatLngBounds.Builder.build throws when no point has been included.
     */
    fun zoomRoute(googleMap: GoogleMap, lstLatLngRoute: List<LatLng>) {
        if (lstLatLngRoute.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()
        for (latLngPoint in lstLatLngRoute) boundsBuilder.include(latLngPoint)
        val routePadding = 100
        val latLngBounds = boundsBuilder.build()
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                routePadding
            )
        )
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap; only btn_ok closes it.
     */
    private fun infoDurationDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_info_duration)
        val btnOk = dialog.findViewById<TextView>(R.id.btn_ok)
        btnOk.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Passes the map and points to the shared MapAnimationBookingDetail instance, or shows a toast
     * when no map is stored yet.
     */
    private fun startAnim(mlatlongList: List<LatLng>) {
        if (mMap != null) {
            MapAnimationBookingDetail.getInstance().animateRoute(mMap, mlatlongList)
        } else {
            Toast.makeText(this, "Map not ready", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * clear disposes every pending request, so no response callback touches views after
     * destruction.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
