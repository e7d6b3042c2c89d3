/*
 * Lets the rider pick a passenger count, check-in luggage and small hand bags from spinners whose
 * sizes come from stored limits, and lists only the car types that fit those counts. Each spinner
 * change calls cartType, which reloads car types from the API and rebuilds the filtered list in a
 * two-column grid. Choosing a car through selectedCar asks quoteApi for a price, which fills the
 * file-level quote, route and coordinate fields and sets the amount passed on. The continue button
 * checks the counts and the car, writes them into the shared mapBookingRequest map and opens
 * BookingDetailsActivity. When PreferenceConnector.BOOK_NOW is set, a countdown shares its
 * remaining time through PreferenceConnector.TIME_FIVE_MINUTE, and on expiry a dialog sends the
 * rider back to MainActivity.
 */
package com.gallaria.userapp.activity.passengerluggage

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.booking_details.BookingDetailsActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.main.check_in_luggage
import com.gallaria.userapp.activity.main.no_of_passengers
import com.gallaria.userapp.activity.main.small_luggage
import com.gallaria.userapp.adapter.CarTypeAdapter
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.NoConnectivityException
import com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse.QuoteBookingResponse
import com.gallaria.userapp.retrofit.api_response.cartype.CarTypeResponse
import com.gallaria.userapp.retrofit.api_response.cartype.CarTypesItem
import com.gallaria.userapp.retrofit.api_response.settings_apiclient.SettingsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.error
import com.gallaria.userapp.utill.toast
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_passenge_luggage.*
import kotlinx.android.synthetic.main.layout_header.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import android.app.Activity
import com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse.Quote
import com.google.gson.JsonObject

/**
 * File-level state that other screens can read: the route, coordinates and quote are filled by
 * quoteApi, and the last car name and passenger count are kept here after this activity finishes.
 */
var routesJsonObject: JsonObject? = null
var sourceLatLng: LatLng? = null
var dropLatLng: LatLng? = null
var quote:Quote?=null
var selectedCarName=""
var passengersCount=0
/**
 * Set to the running instance in onCreate, so code outside the class can reach this activity.
 */
var passengerLuggageContext: Activity?=null

/**
 * Acts as the CarTypeAdapter click listener, so onItemClicked shows or hides the luggage rows when
 * a car is toggled.
 */
class PassengeLuggageActivity : AppCompatActivity(), CarTypeAdapter.ClickListener {
    /**
     * Holds every API subscription made here; onDestroy clears it, which disposes requests that
     * are still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Spinner counts; -1 means the "-" placeholder is selected, and the continue check uses that
     * value to reject the choice.
     */
    var luggageCount: Int = 0
    var handBagCount: Int = 0
    private var dialog: ProgressDialog? = null
    var selectedCarType: CarTypesItem? = null
    var mAppClient: Retrofit? = null
    var mApiInterface: ApiInterface? = null
    var totalCarCount: Int = 0
    var totalAmount: Double = 0.0
    /**
     * Becomes true when the last quote answered with status 500, and it blocks the continue button
     * until a later quote clears it.
     */
    var isDateWrong: Boolean? = false
    /**
     * Car types that passed the filter in cartType; items the adapter marks selected are read from
     * here on continue.
     */
    var list: ArrayList<CarTypesItem> = arrayListOf()

    /**
     * Number of passenger spinner entries, read from preferences with a default of 1.
     */
    var max_passenger = 1
    var TotalNumberOfPassengerInfo: String? = null
    var TotalNumberCheckInLuggague: String? = null
    var TotalsmallHandBag: String? = null

    var maxhandlebag: String? = null
    var maxCheckinluggage: String? = null
    var maxpassengerValue: String? = null
    var max_check_in_lauggage =0
    var max_small_hand_bag =0

    var dialog4: Dialog? = null
    /**
     * Order matters: API setup comes before the first cartType call, listeners are attached before
     * afterOnBackAction restores selections, and the timer starts last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passengerLuggageContext = this

        setContentView(R.layout.activity_passenge_luggage)

        mAppClient =
            AppClient().getClient(this)

        this.mApiInterface = mAppClient?.create(ApiInterface::class.java)


        // Loads cars once with the current counts; every later spinner change loads them again.
        cartType()

        max_passenger = PreferenceConnector.readInteger(
            this,
            "max_passenger_number",
            1
        )

        // Builds entries 1 to max_passenger-1 as numbers and the last as "N+"; for max_passenger 5
        // the entries are 1, 2, 3, 4 and "5+".
        val resNames: Array<Any?> = arrayOfNulls(max_passenger)
        for (i in resNames.indices) {
            if (i == max_passenger - 1)
                resNames[i] = (max_passenger.toString() + "+")
            else
            resNames[i] = (i + 1)
        }

        val adapter = ArrayAdapter(this, R.layout.row_spinner, resNames)
        adapter.setDropDownViewResource(R.layout.row_spinner)
        noOfPassengers.adapter = adapter
        noOfPassengers.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                Log.d("PRINT", parent.getItemAtPosition(position).toString())
                try {
                    // Picking "3" sets the main screen's count and passengersCount to 3; the "N+"
                    // string fails toInt, so both keep their earlier values and the catch runs.
                    com.gallaria.userapp.activity.main.no_of_passengers =
                        parent.getItemAtPosition(position).toString().toInt()
                    passengersCount = parent.getItemAtPosition(position).toString()
                        .toInt()

                    cartType()

                } catch (e: Exception) {
                    // the last "N+" entry is not a number: offer to contact the office
                    contactDriverMore()

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


        max_check_in_lauggage =  PreferenceConnector.readInteger(
            this,
            "max_checkin_nr_form",
            1
        )
        // entry 0 is the "-" placeholder, the rest are counts starting at 0
        val resNames1: Array<Any?> = arrayOfNulls(max_check_in_lauggage+2)
        // With max_check_in_lauggage 3 the array has 5 entries: "-", 0, 1, 2, 3, so position p
        // stands for the count p-1.
        for (i in resNames1.indices) {
            resNames1[i] = if(i==0){
                "-"
            } else{
                (i - 1)
            }
        }
        val adapter1 = ArrayAdapter(this, R.layout.row_spinner, resNames1)
        adapter1.setDropDownViewResource(R.layout.row_spinner)
        noOfLuggage.adapter = adapter1
        noOfLuggage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

                try {
                    // The "-" entry fails toInt, which leaves the -1 placeholder value.
                    luggageCount = parent.getItemAtPosition(position).toString().toInt()
                } catch (e: Exception) {
                    luggageCount= -1
                }
                // Copied to the main screen's field so afterOnBackAction can restore the same
                // position later.
                com.gallaria.userapp.activity.main.check_in_luggage = luggageCount

                cartType()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Two entries means the limit is 0, only "-" and 0, so the row is hidden.
        if (resNames1.size<=2){
            checkinluggage.visibility = View.GONE
        }


        max_small_hand_bag =  PreferenceConnector.readInteger(
            this,
            "max_handluggage_nr_form",
            1
        )

        // Same layout as the check-in spinner: "-" at position 0, then counts from 0 to the stored
        // limit.
        val resNames2: Array<Any?> = arrayOfNulls(max_small_hand_bag+2)
        for (i in resNames2.indices) {
            resNames2[i] = if(i==0){
                "-"
            } else{
                (i - 1)
            }
        }
        val adapter2 = ArrayAdapter(this, R.layout.row_spinner, resNames2)
        // Hidden when the stored limit is 0, leaving only "-" and 0.
        if (resNames2.size<=2){
            smallhandbag.visibility = View.GONE
        }
        adapter2.setDropDownViewResource(R.layout.row_spinner)
        noOfsmall_hand_bag.adapter = adapter2

        noOfsmall_hand_bag.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {


                try {
                    // "-" fails to parse and becomes -1, which the continue button treats as no
                    // choice made.
                    handBagCount = parent.getItemAtPosition(position).toString().toInt()
                } catch (e: Exception) {

                    handBagCount= -1
                }
                com.gallaria.userapp.activity.main.small_luggage = handBagCount
                cartType()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        toolbar_title.text = "Passenger & Luggage"
        // Header back button: stops the timer and saves the filtered cars into
        // PreferenceConnector.listCar before closing, and afterOnBackAction reads that list back
        // when the screen is created again.
        lay_left.setOnClickListener {

            timerCancel()
            PreferenceConnector.listCar.addAll(
                list
            )
            finish()

        }
        // Settings are a JSON array stored as a string; an empty string means none were saved and
        // the block is skipped.
        var settingsString = PreferenceConnector.readString(this,
            "settingdata",
            "")
        if(settingsString != ""){
            val gson = Gson()
            val settingArray = gson.fromJson(settingsString, Array<SettingsItem>::class.java).toList()
            // Keeps the value for each known key, and the info texts feed the three detail
            // dialogs; a matching entry with a null value throws at !!.
            settingArray?.forEach {
                if (it.key.equals("max_passengers_allowed_form")){
                    maxpassengerValue = it.value!!
                }
                if (it.key.equals("max_handluggage_nr_form")){
                    maxhandlebag = it.value!!
                }
                if (it.key.equals("max_checkin_nr_form")){
                    maxCheckinluggage = it.value!!
                }
                if (it.key.equals("total_number_of_passengers_info")){
                    TotalNumberOfPassengerInfo = it.value!!
                }
                if (it.key.equals("check_in_luggage_info")){
                    TotalNumberCheckInLuggague = it.value!!
                }
                if (it.key.equals("small_hand_bag_info")){
                    TotalsmallHandBag = it.value!!
                }
            }
        }



        continue_to_extrasTv.setOnClickListener {

            // isDateWrong starts as false and changes only after a quote response.
            if (!isDateWrong!!) {

                // Takes the last car the adapter marked selected; with none marked,
                // selectedCarType keeps whatever value it had before.
                for (i in list.indices) {
                    if (list[i].isSelected) {
                        selectedCarType = list[i]
                    }
                }


                // A -1 count blocks continuing only while its row is visible; onItemClicked(false)
                // hides both rows and sets the counts to 0.
                if (luggageCount < 0 && checkinluggage.visibility ==View.VISIBLE ) {
                    toast("Please select the number of check-in luggage", this@PassengeLuggageActivity).setGravity(Gravity.CENTER,0,0)
                    return@setOnClickListener
                }

                if (handBagCount < 0 && smallhandbag.visibility ==View.VISIBLE ) {
                    toast("Please select the number of small hand bags.", this@PassengeLuggageActivity).setGravity(Gravity.CENTER,0,0)
                    return@setOnClickListener
                }


                // Checks run in order: a car must be chosen, and then the passenger count must not
                // exceed its seats, for example 5 passengers against a 4-seat car shows the second
                // toast.
                if(selectedCarType ==null)
                {
                    toast("Please select a car",this@PassengeLuggageActivity).setGravity(Gravity.CENTER,0,0)
                } else  if(Integer.parseInt(passengersCount.toString())> selectedCarType!!.passengers!!)
                {
                    toast("Please select another car or number of passenger " , this@PassengeLuggageActivity)
                }else{
                    // Writes car, passenger and luggage values into the shared request map that
                    // the next screens and quoteApi send; each luggage count goes under the key
                    // shown on its line.
                    mapBookingRequest["car_type_id"] = selectedCarType!!.id.toString()
                    mapBookingRequest["passengers_number"] = passengersCount.toString()
                    mapBookingRequest["hand_luggage"] = luggageCount.toString()
                    mapBookingRequest["checkin_luggage"] = handBagCount.toString().trim()

                    if (luggageCount.toString().isEmpty()) {
                        mapBookingRequest["hand_luggage"] = "0"
                    }
                    // Kept at file level so later screens can show the chosen car.
                    selectedCarName = selectedCarType!!.name!!


                    println("TIME_FIVE_MINUTE = ${PreferenceConnector.TIME_FIVE_MINUTE}")

                    // Stops this screen's countdown; the remaining time already sits in
                    // PreferenceConnector.TIME_FIVE_MINUTE because onTick stores it each second.
                    timerCancel()

                    val i = Intent(this@PassengeLuggageActivity, BookingDetailsActivity::class.java)
                    // The price from the last successful quote, or 0.0 if no quote arrived yet.
                    i.putExtra("total_amount", totalAmount)
                    startActivity(i)
                }

            } else {
                toast(
                    "Please select correct date of travel",
                    this@PassengeLuggageActivity
                )
            }
        }

        imgInfoBag.setOnClickListener {
            contactDriverDialog()
        }

        informaionimg2.setOnClickListener {
            contactDriverDialog()
        }

        informaionimg1.setOnClickListener {
            contactDriverDialog()
        }

        // View.setOnClickListener keeps a single listener, so these three replace the
        // contactDriverDialog listeners set just above.
        informaionimg1.setOnClickListener {

            detailsDialog()

        }

        informaionimg2.setOnClickListener {

            detailCheckLuggage()

        }

        imgInfoBag.setOnClickListener {

            detailSmallHandLuggage()

        }


        // Restores the spinner positions saved on the main screen and adds back the car list saved
        // when the rider last left this screen.
        afterOnBackAction()

        // Book-now mode changes the button text and starts the countdown; otherwise no timer runs.
        if (PreferenceConnector.BOOK_NOW) {
            continue_to_extrasTv.text = resources.getString(R.string.check_availability)
        } else {
            continue_to_extrasTv.text = resources.getString(R.string.continue_to_extras)
        }

        if (PreferenceConnector.BOOK_NOW) {
            checkTimeFiveMinute()
        }
    }

    /**
     * Shows the booking-details dialog layout as it is; it cannot be cancelled, so only the OK
     * button closes it.
     */
    private fun contactDriverDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(com.gallaria.userapp.R.layout.dialog_booking_details)

        val btnOk = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnOk)

        btnOk.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }


    /**
     * Reuses one progress dialog: created on first use, dismissed and shown again on later calls
     * so repeated requests do not stack dialogs.
     */
    private fun showDialog() {
        try {
            if (dialog == null) {
                dialog = AppUtil.createProgressDialog(this)
                dialog!!.show()
            } else {
                dialog?.dismiss()
                dialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideDialog() {
        dialog?.dismiss()
    }

    /**
     * Requests all car types and rebuilds list with those that fit the current counts, then
     * replaces the grid adapter; a status other than 200 only shows a message and logs it.
     */
    fun cartType() {

        showDialog()
        // The request time, formatted with the default locale, used for every log entry of this
        // call.
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val dateFormat = SimpleDateFormat.getDateTimeInstance()
        val formatedDate = dateFormat.format(date)
        val apikey = PreferenceConnector.readString(this@PassengeLuggageActivity, "apiKey", "")

        // Runs the request on a new thread and handles the result on the main thread;
        // doOnSubscribe registers it so onDestroy can cancel it.
        mApiInterface?.carTypelist(apikey!!)!!
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<CarTypeResponse>() {
                override fun onComplete() {

                }

                override fun onNext(value: CarTypeResponse) {



                    hideDialog()

                    if (value != null) {

                        // A status other than 200 shows the server message, or the generic retry
                        // text when it has none, then logs the status.
                        if (value.status != 200) {
                            if (value.message != null) {
                                toast(
                                    value.message as String,
                                    this@PassengeLuggageActivity
                                )

                                try {
                                    AppUtil.addConnectionToLog(
                                        this@PassengeLuggageActivity,
                                        "" + value.status,
                                        formatedDate,
                                        ""
                                    )
                                } catch (e: Exception) {
                                }

                            } else {
                                toast(
                                    this@PassengeLuggageActivity.getString(R.string.tryagain),
                                    this@PassengeLuggageActivity
                                )

                                try {
                                    AppUtil.addConnectionToLog(
                                        this@PassengeLuggageActivity,
                                        "" + value.status,
                                        formatedDate,
                                        ""
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        } else {

                            // Cleared only on status 200, so a failed reload keeps the cars from
                            // the previous call.
                            list.clear()
                            for (item in value.carTypes!!) {

                                    // A car stays when it seats the passengers and holds both
                                    // luggage counts; with counts 4, 2 and 1, a car with 4 seats,
                                    // 3 luggage and 1 hand bag stays and one with 3 seats is
                                    // dropped. A -1 count passes both luggage tests.
                                    if (passengersCount <= item!!.passengers!!) {
                                        if (luggageCount <= item.luggage!!) {
                                            if (handBagCount <= item.handLuggage!!) {


                                                // Cars hidden from the booking form are skipped, and
                                                // finding a car that passes every test clears the
                                                // earlier selection.
                                                if (item.showOnBookingForm!!) {

                                                    selectedCarType = null

                                                    // Entries named exactly "VIP" are left out of this
                                                    // list.
                                                    if (!item.name.equals("VIP")) {
                                                        list.add(item)
                                                    }

                                                }

                                            }
                                        }
                                    }

                            }
                            if (list.size == 0) {
                                toast(
                                    "There is no car available. Please change the luggage number.",
                                    this@PassengeLuggageActivity
                                )
                            }
                            totalCarCount = list.size
                            System.out.println("LOGIN-----" + list.size)

                            // A new adapter is made on every reload, so the grid selection starts
                            // over with the new list.
                            recycleView.adapter = CarTypeAdapter(this@PassengeLuggageActivity, list)
                            recycleView.layoutManager =
                                GridLayoutManager(this@PassengeLuggageActivity, 2, GridLayoutManager.VERTICAL, false)
                            recycleView.adapter!!.notifyDataSetChanged()
                            try {
                                AppUtil.addConnectionToLog(
                                    this@PassengeLuggageActivity,
                                    "" + value.status,
                                    formatedDate,
                                    ""
                                )
                            } catch (e: Exception) {
                            }

                        }
                    }

                }


                // Any failure hides the progress dialog, shows a message matched to the error type
                // and logs the error text with an empty status.
                override fun onError(e: Throwable) {
                    hideDialog()
                    if (e is HttpException) {
                        // For HTTP errors the body is read as JSON and its "message" shown, or the
                        // retry text when that is empty; a body that is not JSON shows nothing.
                        val responseBody = (e as HttpException).response().errorBody()
                        val errorObj = responseBody!!.string()
                        try {
                            val json = JSONObject(errorObj)
                            val message = json.optString("message").toString()
                            toast(
                                if (message.isNotEmpty()) message else this@PassengeLuggageActivity.getString(R.string.tryagain),
                                this@PassengeLuggageActivity
                            )

                        } catch (_: JSONException) {

                        }
                    } else if (e is NoConnectivityException) {
                        toast(
                            e.message!!,
                            this@PassengeLuggageActivity
                        )

                    } else if (e is UnknownHostException) {
                        toast(
                            this@PassengeLuggageActivity.getString(R.string.network_unavailable),
                            this@PassengeLuggageActivity
                        )
                    } else if (e is ConnectException) {

                        toast(
                            e.message!!,
                            this@PassengeLuggageActivity
                        )

                    }

                    try {
                        AppUtil.addConnectionToLog(
                            this@PassengeLuggageActivity,
                            "",
                            formatedDate,
                            "" + e.message
                        )
                    } catch (_: java.lang.Exception) {
                    }
                }
            })
    }

    /**
     * Sends the whole mapBookingRequest map to the quote endpoint, so the car and counts written
     * earlier must already be in it.
     */
    fun quoteApi() {

        showDialog()
        val calendar = Calendar.getInstance()
        val date = calendar.time
        Log.i("quotedate==>", date.toString())
        val dateFormat = SimpleDateFormat.getDateTimeInstance()
        Log.i("quoteformat==>", dateFormat.toString())
        val formatedDate = dateFormat.format(date)
        Log.i("quotefromdate==>", formatedDate)
        val apikey = PreferenceConnector.readString(this@PassengeLuggageActivity, "apiKey", "")
        mApiInterface?.quoteApi(
            mapBookingRequest,apikey!!
        )!!
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribeWith(object : DisposableObserver<QuoteBookingResponse>() {
                override fun onComplete() {

                }

                override fun onNext(bookingResponse: QuoteBookingResponse) {

                    hideDialog()
                    // Both status branches write the same log entry; the price and route handling
                    // below runs for every response.
                    if (bookingResponse.status != 200) {
                        try {
                            AppUtil.addConnectionToLog(
                                this@PassengeLuggageActivity,
                                "" + bookingResponse.status,
                                formatedDate,
                                ""
                            )
                        } catch (e: Exception) {
                        }
                    } else {

                        try {
                            AppUtil.addConnectionToLog(
                                this@PassengeLuggageActivity,
                                "" + bookingResponse.status,
                                formatedDate,
                                ""
                            )
                        } catch (e: Exception) {
                        }
                    }

                    // Cleared first so a response with no quote leaves no route from an earlier
                    // quote behind.
                    routesJsonObject = null
                    error(bookingResponse.toString())

                    if (bookingResponse.quote != null) {
                        quote = bookingResponse.quote
                        totalAmount = bookingResponse.quote.price!!
                        // The currency sign depends on the API base URL; the price is shown with
                        // two decimals, so 12.5 shows as "12.50".
                        if (AppClient.BASE_URL.contains("us")) {
                            fixprice.text = "$ ${String.format(
                                "%.2f",
                                bookingResponse.quote.price
                            )}"
                        } else {
                            fixprice.text = "£ ${String.format(
                                "%.2f",
                                bookingResponse.quote.price
                            )}"
                        }

                         // Takes the first route step object; a quote without that list throws at
                         // !!.
                         routesJsonObject =
                            bookingResponse.quote.overviewRouteDirectionSteps!!.get(0)

                        // Missing start or end coordinates become 0.0.
                        sourceLatLng = LatLng(
                            bookingResponse.quote.startLat ?: 0.0,
                            bookingResponse.quote.startLng ?: 0.0
                        )
                        dropLatLng =
                            LatLng(
                                bookingResponse.quote.endLat ?: 0.0,
                                bookingResponse.quote.endLng ?: 0.0
                            )

                        // Scrolls to the bottom so the new price is in view.
                        nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN)
                    } else {
                        if(bookingResponse.message != null) {
                            toast(bookingResponse.message as String, this@PassengeLuggageActivity)
                        }

                    }


                    // Status 500 marks the travel date as wrong and blocks continuing; any other
                    // status clears the mark.
                    isDateWrong = bookingResponse.status == 500
                }


                // Same error handling as in cartType, except that a non-JSON error body is printed
                // as a stack trace.
                override fun onError(e: Throwable) {
                    hideDialog()
                    if (e is HttpException) {
                        val responseBody = (e as HttpException).response().errorBody()
                        val errorObj = responseBody!!.string()
                        try {
                            val json = JSONObject(errorObj)
                            val message = json.optString("message").toString()
                            toast(
                                if (message.isNotEmpty()) message else this@PassengeLuggageActivity.getString(R.string.tryagain),
                                this@PassengeLuggageActivity
                            )
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                        }
                    } else if (e is NoConnectivityException) {
                        toast(
                            e.message!!,
                            this@PassengeLuggageActivity
                        )


                    } else if (e is UnknownHostException) {
                        toast(
                            this@PassengeLuggageActivity.getString(R.string.network_unavailable),
                            this@PassengeLuggageActivity
                        )
                    } else if (e is ConnectException) {

                        toast(
                            e.message!!,
                            this@PassengeLuggageActivity
                        )

                    }

                    try {
                        AppUtil.addConnectionToLog(
                            this@PassengeLuggageActivity,
                            "",
                            formatedDate,
                            "" + e.message
                        )
                    } catch (_: java.lang.Exception) {
                    }
                }
            })

    }

    /**
     * A selected car shows both luggage rows; deselecting hides them and sets both counts to 0, so
     * the -1 checks on continue pass.
     */
    override fun onItemClicked(status: Boolean, position: Int, listCar: List<CarTypesItem>) {
        if (status) {

            smallhandbag.visibility = View.VISIBLE
            checkinluggage.visibility = View.VISIBLE

        } else {

            smallhandbag.visibility = View.GONE
            checkinluggage.visibility = View.GONE
            luggageCount = 0
            handBagCount = 0

        }
    }

    /**
     * Stores the car id and name in the shared request, then fetches a quote for it.
     */
    fun selectedCar(carTypesItem: CarTypesItem){
        mapBookingRequest["car_type_id"] = carTypesItem.id.toString()
        selectedCarName = carTypesItem.name!!
        quoteApi()
    }

    /**
     * A single expiry dialog is kept in dialog4. Its button saves the current cars, stops the
     * timer, gives the next search the whole five minutes, sets the search flag and reopens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so the screens above it are closed.
     */
    fun alertDialog(btnText: String, msg: String){
        dialog4 = Dialog(this)
        dialog4!!.setCancelable(false)
        dialog4!!.setContentView(R.layout.layout_small_warning_new)
        val window = dialog4!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val msgTv = dialog4!!.findViewById<TextView>(R.id.tv_msg)
        val submitBtn = dialog4!!.findViewById<TextView>(R.id.tv_ok)
        val ok = dialog4!!.findViewById<LinearLayout>(R.id.button_ok)
        msgTv.text = msg
        submitBtn.text = btnText
        ok.setOnClickListener {
            PreferenceConnector.listCar.addAll(
                list
            )

            timerCancel()
            // 300000 ms is five minutes, so the next search starts with a full countdown.
            PreferenceConnector.TIME_FIVE_MINUTE = 300000L
            PreferenceConnector.ISSEARCH = true
            dialog4!!.dismiss()
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
        dialog4!!.show()
    }

    /**
     * A passenger count n maps to position n-1, and a luggage count c to position c+1 because
     * position 0 is "-"; a stored -1 lands on "-".
     */
    fun afterOnBackAction(){
        noOfPassengers.setSelection(no_of_passengers - 1)
        noOfLuggage.setSelection(check_in_luggage + 1)
        noOfsmall_hand_bag.setSelection(small_luggage + 1)

        list.addAll(PreferenceConnector.listCar)
    }

    /**
     * Created only in book-now mode; stays null otherwise, and timerCancel then does nothing.
     */
    var timer: CountDownTimer? = null
    fun checkTimeFiveMinute(){

        // Starts from the time left in the shared field rather than a fixed five minutes, so the
        // countdown goes on across screens.
        timer = object : CountDownTimer(PreferenceConnector.TIME_FIVE_MINUTE, 1000) {

            override fun onTick(p0: Long) {

                // Stores the remaining milliseconds each second so the next screen's timer resumes
                // from there.
                PreferenceConnector.TIME_FIVE_MINUTE = p0

            }

            // Shows the expiry dialog, whose button resets the time and returns to MainActivity.
            override fun onFinish() {

                alertDialog(resources.getString(R.string.reset), resources.getString(R.string.search_expired))

            }
        }.start()

    }

    /**
     * Called before leaving this screen and in onDestroy, so a finished screen does not raise the
     * expiry dialog.
     */
    fun timerCancel() {
        try {
            if (timer != null) {
                timer!!.cancel()
            }
        } catch (e: Exception) {
            println("Exception PassengeLuggageActivity = $e")
        }
    }

    override fun onDestroy() {
        // Disposing pending requests first keeps their callbacks from touching views of a
        // destroyed activity.
        disposables.clear()
        timerCancel()
        super.onDestroy()
    }

    /**
     * Shows the passenger info text from settings as given, with no HTML conversion.
     */
    fun detailsDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(com.gallaria.userapp.R.layout.dialog_booking_details)

        val announcement = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.tvBookingDetails)
        announcement.text = TotalNumberOfPassengerInfo

        val btnOk = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnOk)
        btnOk.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }

    fun detailCheckLuggage() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(com.gallaria.userapp.R.layout.dialog_booking_details)

        val announcement = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.tvBookingDetails)
        // Converts the HTML info text to plain text and stores it back in the field, so a later
        // opening converts the already plain text; null becomes an empty string.
        TotalNumberCheckInLuggague = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Html.fromHtml(TotalNumberCheckInLuggague ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        } else{
            @Suppress("DEPRECATION")
            Html.fromHtml(TotalNumberCheckInLuggague ?: "").toString()
        }
        announcement.text = TotalNumberCheckInLuggague
        val btnOk = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnOk)
        btnOk.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }

    fun detailSmallHandLuggage() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(com.gallaria.userapp.R.layout.dialog_booking_details)

        val announcement = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.tvBookingDetails)

        // Same conversion as for check-in luggage, writing the plain text back into
        // TotalsmallHandBag.
        TotalsmallHandBag = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Html.fromHtml(TotalsmallHandBag ?: "",Html.FROM_HTML_MODE_LEGACY).toString()
        } else{
            @Suppress("DEPRECATION")
            Html.fromHtml(TotalsmallHandBag ?: "").toString()
        }
        announcement.text = TotalsmallHandBag

        val btnOk = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnOk)
        btnOk.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * Shown when the "N+" passenger entry is picked; both buttons close it, put the spinner back
     * to one passenger and reload cars.
     */
    private fun contactDriverMore() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(com.gallaria.userapp.R.layout.dialog_options_car)

        val txtSummary = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.txtSummary)
        val txtNote = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.txtNote)
        val btnSendUsMsg = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnSendUsMsg)
        val btnCancel = dialog.findViewById<TextView>(com.gallaria.userapp.R.id.btnCancel)

        // With max_passenger 8 the summary starts with "8" and the note with "For 8+ ".
        txtSummary.text = max_passenger.toString() + resources.getString(R.string.passengers_9)
        txtNote.text = "For "+max_passenger.toString() + "+ " + resources.getString(R.string.for_9_passe)

        btnSendUsMsg.setOnClickListener {

            var Url = ""
            // The stored app timezone picks which regional contact page opens; anything but the US
            // value, including the default, gets the UK page.
            if (PreferenceConnector.readString(this , "app_timezone", MyApp.UK_TIMEZONE).equals(MyApp.US_TIMEZONE))
            Url = "https://www.booking-us.example/contact/"
            else
                Url = "https://www.booking-uk.example/contact/"


            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse(Url))
            startActivity(intent)
            dialog.dismiss()
            // Position 0 is one passenger, so the count returns to a number the car filter can
            // use.
            noOfPassengers.setSelection(0)
            cartType()
        }

        btnCancel.setOnClickListener {

            dialog.dismiss()
            noOfPassengers.setSelection(0)
            cartType()

        }

        dialog.show()
    }

}
