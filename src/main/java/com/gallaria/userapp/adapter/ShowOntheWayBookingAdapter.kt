/*
 * Shows a list of bookings that are on the way, one row per BookingsItem with pickup, destination,
 * a formatted pickup time and a fixed status label. Tapping a row's details area sets the imported
 * firstTime flag and a preference that marks the origin as ontheway. It then copies the booking
 * into Intent extras and into top-level properties imported from the adapterrow package, opens
 * MainActivity and finishes this task's activities.
 */
package com.gallaria.userapp.adapter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.ontheway.OnTheWayActivity
import com.gallaria.userapp.adapterrow.amount
import com.gallaria.userapp.adapterrow.bookingID
import com.gallaria.userapp.adapterrow.checkInLuggageNumber
import com.gallaria.userapp.adapterrow.checkInSmallLuggageNumber
import com.gallaria.userapp.adapterrow.dropOffAddress
import com.gallaria.userapp.adapterrow.driverCarType
import com.gallaria.userapp.adapterrow.driverName
import com.gallaria.userapp.adapterrow.driverStatus
import com.gallaria.userapp.adapterrow.extraAccess
import com.gallaria.userapp.adapterrow.extraChargesAmount
import com.gallaria.userapp.adapterrow.flightNumber
import com.gallaria.userapp.adapterrow.flightTime
import com.gallaria.userapp.adapterrow.passengerEmail
import com.gallaria.userapp.adapterrow.passengerName
import com.gallaria.userapp.adapterrow.passengerNumber
import com.gallaria.userapp.adapterrow.passengerPhone
import com.gallaria.userapp.adapterrow.paymentAmmount
import com.gallaria.userapp.adapterrow.paymentLeftpayNow
import com.gallaria.userapp.adapterrow.paymentMethod
import com.gallaria.userapp.adapterrow.pickUpAddress
import com.gallaria.userapp.adapterrow.totalAmount
import com.gallaria.userapp.fragment.firstTime
import com.gallaria.userapp.retrofit.api_response.live_bookings.BookingsItem
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector

/**
 * Holds the booking list by reference and only reads it, so rows change only after the owner
 * updates the list and notifies the adapter.
 */
class ShowOntheWayBookingAdapter(var mContext: OnTheWayActivity, val list: ArrayList<BookingsItem>): RecyclerView.Adapter<ShowOntheWayBookingAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowOntheWayBookingAdapter.ViewHolder {
        val mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.on_the_way_all_booking_data_list, parent, false)
        return ShowOntheWayBookingAdapter.ViewHolder(mView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ShowOntheWayBookingAdapter.ViewHolder, p1: Int) {
        val data = list[p1]
        holder.txtpick.text = data.pickUpAddress
        holder.txtdrop.text = data.destinationAddress
        // pickUpDateTime must be non-null for every row, because the !! throws during binding
        // otherwise.
        holder.txtdate.text = AppUtil.convertIntoPreetyTime(data.pickUpDateTime!!)
        // The label is fixed text and does not read data.status.
        holder.txtstatus.text = "On the way"
        // The lambda captures this row's data, so a click works on the booking that was bound to
        // the row at that moment.
        holder.bookinDetail.setOnClickListener {
            firstTime = true
            PreferenceConnector.setFromToMainActivity("ontheway")

            val intent = Intent(mContext, MainActivity::class.java)
            // Every driver!! in this handler requires the booking to have a driver; without one
            // the click throws before anything is started.
            intent.putExtra("driverName", data.driver!!.internalName)
            intent.putExtra("isFromSocket", 0)
            intent.putExtra("drivermobile", data.driver!!.mobilePhone)
            intent.putExtra("driverphone", data.driver!!.phone)

            // A missing rating is sent as 0.00, so the driverrating extra is always a Double.
            if (data.driver!!.ratingDriver!=null){
                intent.putExtra("driverrating", data.driver!!.ratingDriver!!.toDouble())
            }else{
                intent.putExtra("driverrating",0.00)
            }

            Log.d("BOOKING KEY-------",data.key.toString())
            intent.putExtra("pickupAddress",data.pickUpAddress)
            // The same key is sent under both bookingKey and booking_id.
            intent.putExtra("bookingKey",data.key)
            intent.putExtra("booking_id",data.key)
            intent.putExtra("car_type",data.carType)
            intent.putExtra("destinationaddress",data.destinationAddress)
            // Passing the whole item to putExtra requires BookingsItem to be Parcelable or
            // Serializable.
            intent.putExtra("ontheway_booking_details",data)

            // A driver with no internal name leaves driverName empty instead of throwing.
            if(data.driver!!.internalName != null)
            driverName=data.driver!!.internalName!!
            else
                driverName=""
            // If status is null, toString gives the text null; passengerNumber below behaves the
            // same way.
            driverStatus=data.status.toString()
            // Each !! from here is mandatory: car type name, client email and phone, both luggage
            // counts, both addresses, key, payment amount and payment type. A null in any of them
            // aborts the click before MainActivity starts.
            driverCarType=data.carType!!.name!!
            // A null first or last name is inserted as the text null, because string concatenation
            // does not skip it.
            passengerName=data.clientFirstName + " " + data.clientLastName
            passengerEmail=data.clientEmail!!
            passengerPhone=data.clientPhone!!
            passengerNumber=data.passengersNumber.toString()
            checkInLuggageNumber=data.checkinLuggage!!
            checkInSmallLuggageNumber=data.handLuggage!!
            pickUpAddress=data.pickUpAddress!!
            dropOffAddress=data.destinationAddress!!

            // Only the first extra is read; an empty or null extras list leaves extraAccess empty.
            extraAccess=data.extras?.firstOrNull()?.bookingExtra?.name ?: ""

            // A null flight number throws inside the try and flightNumber is cleared.
            try {
                flightNumber=data.flightNumber!!
            }catch (ex:Exception){
                flightNumber=""
            }

            // A null or unconvertible landing time is handled the same way and clears flightTime.
            try {
                flightTime= AppUtil.convertIntoTime(data.flightLandingTime!!)
            }catch (ex:Exception){
                flightTime=""
            }

            bookingID=data.key!!
            amount=data.payment!!.amount!!
            // extraChargesAmount is not set here, so the total uses whatever value it already
            // holds; for example, an amount of 40 with extras of 5 gives 45.
            totalAmount = amount + extraChargesAmount
            // The currency string is read from preferences and joined to the amount with a space.
            paymentAmmount= PreferenceConnector.readString(mContext, "currencyofCountry", "") + " " + amount
            paymentMethod=data.payment!!.typeText!!
            // Unlike paymentAmmount, no space comes before the figure: currency EUR and an
            // amountLeft that prints as 15 give PAY NOW EUR15.
            paymentLeftpayNow="PAY NOW " + PreferenceConnector.readString(mContext, "currencyofCountry", "") + data.payment!!.amountLeft

            // All the shared properties are written before the activity starts. finishAffinity
            // then closes this activity and the ones below it in the task that share its affinity.
            mContext.startActivity(intent)
            mContext.finishAffinity()
        }
    }


    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val txtpick = itemView.findViewById<TextView>(R.id.txtpick)
        val txtdrop = itemView.findViewById<TextView>(R.id.txtdrop)
        val txtstatus = itemView.findViewById<TextView>(R.id.txtstatus)
        val txtdate = itemView.findViewById<TextView>(R.id.txtdate)
        val bookinDetail = itemView.findViewById<RelativeLayout>(R.id.bookinDetail)
    }
}
