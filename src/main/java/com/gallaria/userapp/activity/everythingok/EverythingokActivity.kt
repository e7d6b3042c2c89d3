/*
 * Shows a booking summary built from state that earlier screens left in mapBookingRequest, quote,
 * promocodeValue and selectedCarName. onCreate fills the price, stop list, client and journey
 * fields, then the card rows, in that order. Each section has its own try, so a failure in one
 * does not stop the next. A failure in the price or details section clears screenFilled, which
 * decides whether a BOOK_NOW flow calls callNext(true) at once. The screen also publishes itself,
 * the travel date and the travel time through top-level variables.
 */
package com.gallaria.userapp.activity.everythingok

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.passengerluggage.quote
import com.gallaria.userapp.activity.passengerluggage.selectedCarName
import com.gallaria.userapp.adapter.ViasAdapterHome
import com.gallaria.userapp.databinding.ActivityEverythingokBinding
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.utill.PreferenceConnector
import kotlinx.android.synthetic.main.activity_everythingok.*
import java.text.SimpleDateFormat
import java.util.Calendar

class EverythingokActivity : AppCompatActivity() {

    /**
     * Holds the stop addresses found under vias_custom keys; it is rebuilt on each onCreate.
     */
    var viasList: ArrayList<String>? = null
    var everythingokViewModel: EverythingokViewModel? = null
    var activityEverythingokBinding: ActivityEverythingokBinding? = null
    var externalIdPayment: String? = null
    /**
     * This is added to the base price only when no voucher applies; the voucher price ignores it.
     */
    var extraAmount: Double = 0.0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityEverythingokBinding = DataBindingUtil.setContentView(this, R.layout.activity_everythingok);
        // The reference is stored in the top-level variable before anything else runs and is not
        // cleared when the screen finishes.
        everythingDetailContext = this
        everythingokViewModel = EverythingokViewModel(this);
        activityEverythingokBinding!!.viewModel = everythingokViewModel

        activityEverythingokBinding!!.topHeader.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            finish()
        }

        // keys is a view of the map's key set, used later to decide which flight rows to show.
        val mapBookingKey = mapBookingRequest.keys
        var screenFilled = true

        try {

            // An empty promocodeValue means no voucher. Any exception, such as a null quote,
            // leaves fixedpriceTV unchanged and stops the book-now auto-submit.
            if (promocodeValue != "") {
                var price = quote!!.priceWithVoucherDiscount
                // The voucher price is rounded to one decimal in the default locale, so 12.34
                // shows as "12.3". In the other branch the Double prints as is, so 20.0 shows as
                // "20.0". A BASE_URL containing "us" picks the dollar sign; anything else picks
                // the pound sign.
                var decimalvalue = String.format("%.1f", price)
                fixedpriceTV.text = if (AppClient.BASE_URL.contains("us")) "$ " + decimalvalue else "£ " + decimalvalue
            } else {
                var price = quote!!.price!!
                var value = price + extraAmount;
                fixedpriceTV.text = if (AppClient.BASE_URL.contains("us")) "$ " + value else "£ " + value
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            screenFilled = false
        }



        try {

            viasList = ArrayList()
            // Only indexes 0 to 5 are checked, so at most six stops are shown. Gaps are skipped:
            // keys for 0 and 2 give a two-item list.
            for (i in 0..5) {
                if (mapBookingRequest.containsKey("vias_custom[$i][address]")) {
                    viasList!!.add(mapBookingRequest["vias_custom[$i][address]"]!!)
                }
            }
            val layoutManagerAppointment = LinearLayoutManager(this)
            viasRecycle.adapter = viasList?.let { ViasAdapterHome(this, it) }
            viasRecycle.layoutManager = layoutManagerAppointment
            viasRecycle.adapter!!.notifyDataSetChanged()


        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            // A missing name key is concatenated as the text "null" rather than throwing.
            txtbooktitle.text = Editable.Factory().newEditable(mapBookingRequest["client_first_name"] + " " + mapBookingRequest["client_last_name"])

            txtcontactnumber.text = Editable.Factory().newEditable(mapBookingRequest["client_alternative_phone"])
            txtemail.text = Editable.Factory().newEditable(mapBookingRequest["client_email"])
            txtcartypeaddress.text = Editable.Factory().newEditable(selectedCarName)

            txtpassenger.text = Editable.Factory().newEditable(mapBookingRequest["passengers_number"])

            luggage.text = Editable.Factory().newEditable(mapBookingRequest["hand_luggage"])

            txtsmallhand.text = Editable.Factory().newEditable(mapBookingRequest["checkin_luggage"])

            // The time is set before the date is parsed. If parsing fails, the view still shows
            // the time while traveltime is cleared to "".
            txttimedetail.text = PreferenceConnector.readString(this, "journeyTime", "")
            // A missing or non-numeric pick_up_date throws here. The catch then skips every field
            // after this point, clears the travel date and time and stops the book-now auto-submit.
            val savedUTS = mapBookingRequest["pick_up_date"]!!.toLong()
            println("Home Evetything mapBookingRequest[\"pick_up_date\"] = " + mapBookingRequest["pick_up_date"])
            // pick_up_date is stored in seconds
            val date = Calendar.getInstance()
            // The seconds value is turned into milliseconds, and the formatters below then use the
            // device's default time zone and locale.
            date.timeInMillis = savedUTS * 1000
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            val timeFormatter = SimpleDateFormat("HH:mm")
            val s = formatter.format(date.time)

            txtdateoftraveldetail.text = Editable.Factory().newEditable(s)
            txttimedetail.text = PreferenceConnector.readString(this, "journeyTime", "")

            // These top-level copies take the text just shown, the date as dd/MM/yyyy.
            dateoftravel = txtdateoftraveldetail.text.toString()
            traveltime = txttimedetail.text.toString()

            // A present key fills the field; an absent key hides the whole row instead.
            if (mapBookingKey.contains("flight_number")) txtflightdetail.text = Editable.Factory().newEditable(mapBookingRequest["flight_number"]) else {
                rlflightnumber.visibility = View.GONE
            }
            if (mapBookingKey.contains("flight_landing_time")) txtlandlinedetail.text = Editable.Factory().newEditable(mapBookingRequest["flight_landing_time"]) else {
                rllandlinetime.visibility = View.GONE
            }

            txtpickupaddress.text = Editable.Factory().newEditable(mapBookingRequest["start_address"])

            txtdropoff.text = Editable.Factory().newEditable(mapBookingRequest["end_address"])

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            dateoftravel = ""
            traveltime = ""
            screenFilled = false
        }
        // The card rows are set even when an earlier section failed.
        setCard();
        // Auto-submit happens only when both the price and details sections finished without an
        // exception.
        if (PreferenceConnector.BOOK_NOW && screenFilled) {
            activityEverythingokBinding!!.viewModel!!.callNext(true)
        }
    }


    /**
     * The first card row is always visible: it shows the stored last four digits when card_active
     * is the string "true", and the add-card text otherwise. The second row appears only when
     * card_active_second is "true".
     */
    fun setCard() {
        if (PreferenceConnector.readString(this, "card_active", "") == "true") {
            rlcardfirst.visibility = View.VISIBLE;
            catrtxt.text = PreferenceConnector.readString(this, "card_last_four", "");
        } else {
            rlcardfirst.visibility = View.VISIBLE;
            catrtxt.text = resources.getString(R.string.add_card);
        }

        if (PreferenceConnector.readString(this, "card_active_second", "") == "true") {
            rlcardSecond.visibility = View.VISIBLE;
            catrtxtSecond.text = PreferenceConnector.readString(this, "card_last_four_second", "");
        } else {
            rlcardSecond.visibility = View.GONE;
            catrtxtSecond.text = resources.getString(R.string.add_card);
        }
    }


}
