/*
 * Binds CarTypesItem entries to selectable cards inside PassengeLuggageActivity, showing name,
 * luggage, hand-luggage and passenger counts, with an image loaded through Glide. A tap is
 * accepted only when passengersCount is above zero. It clears the previous item's isSelected,
 * marks the tapped item, reports it through contxt.selectedCar and then rebinds every row. On each
 * rebind, every selected row calls contxt.onItemClicked with whether it carries hand luggage.
 * Selection state lives on the list items themselves, and prevouseIndex records the last tapped
 * position.
 */
package com.gallaria.userapp.adapter

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.passengerluggage.PassengeLuggageActivity
import com.gallaria.userapp.activity.passengerluggage.passengersCount
import com.gallaria.userapp.databinding.RowCarTypeBinding
import com.gallaria.userapp.retrofit.api_response.cartype.CarTypesItem
import com.gallaria.userapp.utill.toast

import java.util.Objects

class CarTypeAdapter(val contxt: PassengeLuggageActivity, val list: List<CarTypesItem>) : RecyclerView.Adapter<CarTypeAdapter.MyAdapter>() {

    /**
     * Holds the hand-luggage count of the row bound most recently and is reassigned on every bind,
     * so it means something only within the same onBindViewHolder call.
     */
    var smallLuggagetotal: String? = null

    /**
     * -1 means nothing has been selected yet.
     */
    var prevouseIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAdapter {
        return MyAdapter(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_car_type, parent, false))

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyAdapter, position: Int) {

        holder.mRowCarTypeBinding.checkInTv.text = list[position].name
        holder.mRowCarTypeBinding.maxluggageTv.text = list[position].luggage!!.toString()
        smallLuggagetotal = list[position].handLuggage!!.toString()
        // A count of 0 hides the small-bag row; for example, handLuggage 2 becomes "2", which is
        // shown in maxSmallbag.
        if (smallLuggagetotal == "0") {
            holder.mRowCarTypeBinding.lnrsmall.visibility = View.GONE
        } else {
            holder.mRowCarTypeBinding.lnrsmall.visibility = View.VISIBLE
            holder.mRowCarTypeBinding.maxSmallbag.text = smallLuggagetotal
        }
        holder.mRowCarTypeBinding.maxpersionsTv.text = list[position].passengers!!.toString()
        Glide.with(contxt).load(list[position].image).placeholder(R.drawable.saloon_car).error(R.drawable.saloon_car).into(holder.mRowCarTypeBinding.imgCarType)
        holder.mRowCarTypeBinding.cvSelectCarType.setOnClickListener {

            if (passengersCount > 0) {

                // On the first tap prevouseIndex is -1, so list[-1] throws; the empty catch
                // swallows that and selection carries on.
                try {
                    list[prevouseIndex].isSelected = false
                } catch (e: Exception) {
                }
                prevouseIndex = position
                list[position].isSelected = true

                // prevouseIndex was just set to position, so this passes the tapped item.
                contxt.selectedCar(list[prevouseIndex])

                holder.mRowCarTypeBinding.cvSelectCarType.background = ContextCompat.getDrawable(contxt, R.drawable.rec_box_white)
                // The full rebind repaints every row: the old selection gets the unselected
                // background, and the newly selected row reaches the isSelected branch below.
                notifyDataSetChanged()
            } else {
                toast("Please Select Passenger Number.", contxt)
            }
        }


        holder.mRowCarTypeBinding.imginfo.setOnClickListener {
            val dialog = Dialog(contxt)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            Objects.requireNonNull<Window>(dialog.window).setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Because the dialog is not cancelable, only bt_close dismisses it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_carinfo)
            val tvBookingDetails = dialog.findViewById<View>(R.id.tvBookingDetails) as TextView
            tvBookingDetails.text=list[position].description

            val bt_close  = dialog.findViewById<View>(R.id.bt_close) as TextView
            bt_close.setOnClickListener { view -> dialog.dismiss() }
            dialog.show()

        }

        // Runs on every bind of a selected row, including scrolls, and not just once per tap. For
        // example, tapping row 2 whose handLuggage is 3 leads the rebind to call
        // onItemClicked(true, 2, list).
        if (list[position].isSelected)
        {
            if (smallLuggagetotal == "0") {
                contxt.onItemClicked(false,position,list)
            }else {
                contxt.onItemClicked(true,position,list)
            }

            holder.mRowCarTypeBinding.cvSelectCarType.background = ContextCompat.getDrawable(contxt, R.drawable.rec_box_white)
        } else {
            holder.mRowCarTypeBinding.cvSelectCarType.background = ContextCompat.getDrawable(contxt, R.drawable.ic_unselected_item)
        }
    }

    class MyAdapter(val mRowCarTypeBinding: RowCarTypeBinding) : RecyclerView.ViewHolder(mRowCarTypeBinding.root)
    /**
     * Shows the booking-details layout with only a close button; it is not cancelable, so bt_close
     * is the only way out.
     */
    fun detailsDialog( ) {
        val dialog = Dialog(contxt)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        Objects.requireNonNull<Window>(dialog.window).setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_booking_details)
        val bt_close = dialog.findViewById<View>(R.id.bt_close) as TextView
        bt_close.setOnClickListener { view -> dialog.dismiss() }
        dialog.show()

    }

    /**
     * status is true when the selected car's hand-luggage count is not "0".
     */
    public interface ClickListener {
        fun onItemClicked(status:Boolean, position: Int, list: List<CarTypesItem>)
    }
}
