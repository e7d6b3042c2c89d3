/*
 * Collects a client's contact details and optional company, invoice and flight details, and copies
 * them into the shared mapBookingRequest before opening EverythingokActivity. onCreate hides the
 * optional sections, links each checkbox to the section it reveals, attaches a time picker to the
 * flight-time field, and pre-fills name, phone and email from PreferenceConnector. callNext reads
 * the stored values again, writes them into the map, checks last name and phone only when no value
 * is stored, and moves on only if both checks pass. When PreferenceConnector.BOOK_NOW is set,
 * callNext runs straight from onCreate, and this screen closes after starting the next one.
 */
package com.gallaria.userapp.activity.contact_details

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.everythingok.EverythingokActivity
import com.gallaria.userapp.fragment.categoryAddress
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast

import kotlinx.android.synthetic.main.activity_contact_details.*
import kotlinx.android.synthetic.main.layout_header.*

import java.util.Calendar

class ContactDetailsActivity : AppCompatActivity() {
    /**
     * Holds the last flight time picked; the picker opens at this value, which is the time of
     * creation until a time is chosen.
     */
    val cal = Calendar.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_details)
        // Publishes this instance through the top-level contactLuggageContext; nothing in this
        // class sets it back to null.
        contactLuggageContext=this
        toolbar_title.text=getString(R.string.contactdetails)
        // Every optional section starts hidden; the checkbox listeners below are the only code
        // here that shows them again.
        tvCompany.visibility=View.GONE
        containtComapanyName.visibility=View.GONE
        llCompanyInvoice.visibility=View.GONE
        llFlight.visibility=View.GONE
        viewCompanyName.visibility=View.GONE
        lay_left.setOnClickListener {
            finish()
        }
        cbCompanyDetails.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                tvCompany.visibility=View.VISIBLE
                containtComapanyName.visibility=View.VISIBLE
                viewCompanyName.visibility=View.VISIBLE

            }
            else{
                tvCompany.visibility=View.GONE
                containtComapanyName.visibility=View.GONE
                viewCompanyName.visibility=View.GONE
            }

        }
        FlighttimeET.setOnClickListener {
            // 24-hour picker whose choice is written back into cal, so it reopens at the last
            // chosen time; for example 9 and 5 display as "09:05".
            TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                cal[Calendar.HOUR_OF_DAY] = hourOfDay
                cal[Calendar.MINUTE] = minute

                FlighttimeET.text = gethour(hourOfDay.toString())+ ":" + getminute(minute.toString())
            }, cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE), true).show()
        }
        cbCompanyInvoice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                llCompanyInvoice.visibility=View.VISIBLE

            }
            else{
                llCompanyInvoice.visibility=View.GONE

            }

        }
        cbFlightDetails.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                llFlight.visibility=View.VISIBLE

            }
            else{
                llFlight.visibility=View.GONE

            }

        }

        // The !! assertions throw if readString returns null despite the empty default.
        val firstname = PreferenceConnector.readString(this, "firstname", "")!!
        val lastname = PreferenceConnector.readString(this, "lastname", "")!!
        val phone = PreferenceConnector.readString(this, "phoneUser", "")!!
        val email = PreferenceConnector.readString(this, "EMAIL", "")!!

        // With no stored names this sets a single space, which trims to empty, so callNext treats
        // the field as blank.
        fillNameEt.setText(Editable.Factory().newEditable("$firstname $lastname"))
        phonenumberEt.setText(Editable.Factory().newEditable(phone))
        emailEt.setText(Editable.Factory().newEditable(email))

        // This runs before the bottom-button listener and the Airport check are set up, so the
        // flight fields are still empty when callNext reads them.
        if (PreferenceConnector.BOOK_NOW)
            callNext()

        llBottom.setOnClickListener {
            callNext()
        }

        // Ticking the box already shows llFlight through its listener; the visibility is then set
        // directly as well.
        if (categoryAddress.equals("Airport"))
        {
            cbFlightDetails.isChecked=true
            llFlight.visibility=View.VISIBLE
        }
    }

    /**
     * Adds a leading "0" to a one-character string, so "7" becomes "07"; longer strings come back
     * unchanged.
     */
    fun gethour(hourL: String): String {
        var hour: String? = null
        hour = if(hourL.length==1){
            "0" + ""+hourL
        } else hourL
        return hour
    }

    fun getminute(minL: String): String {
        var minute: String? = null
        minute = if(minL.length==1){
            "0" + ""+minL
        } else minL
        return minute
    }
    /**
     * Map entries are written even when a check fails, so the shared map can keep partial values
     * after a rejected attempt.
     */
    fun callNext(){
        val firstname = PreferenceConnector.readString(this, "firstname", "")!!
        val lastname = PreferenceConnector.readString(this, "lastname", "")!!
        val phone = PreferenceConnector.readString(this, "phoneUser", "")!!
        val email = PreferenceConnector.readString(this, "EMAIL", "")!!
        var check = true
        mapBookingRequest.put("client_first_name", firstname)
        mapBookingRequest.put("client_email", email)
        mapBookingRequest.put("client_phone", phone)

        // If no last name is stored, the whole trimmed name field is used as the last name; "Ana
        // Ruiz" becomes client_last_name "Ana Ruiz".
        if (lastname.equals("")){
            if (fillNameEt.text.toString().trim().isNotEmpty()){
                mapBookingRequest.put("client_last_name", fillNameEt.text.toString().trim())

            }
            else{
                check = false
                toast("please enter last name", this)

            }
        }
        else{
            mapBookingRequest.put("client_last_name", lastname)

        }

        // The typed phone replaces client_phone only when no phone is stored.
        if (phone.equals("")){
            if (phonenumberEt.text.toString().trim().isNotEmpty()){
                mapBookingRequest.put("client_phone", phonenumberEt.text.toString().trim())
            }
            else{
                check = false
                toast("please enter phone number", this)

            }

        }

        // Non-empty field values are also sent as alternative contacts, so a stored phone and a
        // different typed phone can both be sent.
        if (phonenumberEt.text.toString().trim().isNotEmpty()){
            mapBookingRequest.put("client_alternative_phone",phonenumberEt.text.toString().trim())
        }
        if (emailEt.text.toString().trim().isNotEmpty()){
            mapBookingRequest.put("client_alternative_email",emailEt.text.toString().trim())
        }
        // Hiding a section does not clear its fields, so text typed there before it was hidden is
        // still sent.
        if (written_on_the_boardET.text.toString().trim().isNotEmpty()){
            mapBookingRequest.put("notes",written_on_the_boardET.text.toString().trim())
        }
        if (flightnumberET.text.toString().trim().isNotEmpty()){
            mapBookingRequest.put("flight_number",flightnumberET.text.toString().trim())
        }
        if (FlighttimeET.text.toString().trim().isNotEmpty()){
            mapBookingRequest.put("flight_landing_time",FlighttimeET.text.toString().trim())
        }

        // Both toasts can appear in one call. Without BOOK_NOW this screen stays open behind the
        // next one.
        if (check == true) {
            startActivity(Intent(this, EverythingokActivity::class.java))
            if (PreferenceConnector.BOOK_NOW)
                finish()
        }
    }

}
