/*
 * Lists booking extras as checkbox rows and turns each toggle into a quote request. Checking a row
 * adds an "extras_ids[<id>]" key to the shared mapBookingRequest map, and unchecking removes it.
 * Either way the code then calls the activity's quoteApi. The checked state is also written back
 * to the item's preChecked, so recycled rows show it again. The row count and the activity's
 * seeMore label both follow the activity's doubleTap flag.
 */
package com.gallaria.userapp.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.booking_details.BookingDetailsActivity
import com.gallaria.userapp.databinding.RowExtraBinding
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.retrofit.api_response.extrabooking.BookingExtrasItem

class ExtrabookingAdapter(val contxt: BookingDetailsActivity, val list: List<BookingExtrasItem>) :
    RecyclerView.Adapter<ExtrabookingAdapter.MyAdapter>() {

    var deductammount:Double=0.0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAdapter {
        val layoutInflater = LayoutInflater.from(parent.context)
        val mRowCarTypeBinding =
            DataBindingUtil.inflate<RowExtraBinding>(layoutInflater, R.layout.row_extra, parent, false)
        return MyAdapter(mRowCarTypeBinding)
    }

    override fun getItemCount(): Int {
        // When doubleTap is set, every item is shown and the label reads "See less". Otherwise
        // only seeMoreCount rows are shown under "See More". The label is set here, so it changes
        // each time RecyclerView asks for the count.
        return if (contxt.doubleTap) {
            contxt.doubleTap = true
            val seeMore: TextView = contxt.findViewById(R.id.seeMore)
            seeMore.text = "See less"
            list.size
        } else {
            val seeMore: TextView = contxt.findViewById(R.id.seeMore)
            seeMore.text = "See More"
            contxt.seeMoreCount
        }
    }

    override fun onBindViewHolder(holder: MyAdapter, position: Int) {

        holder.mRowCarTypeBinding.name.text = list[position].name

        // The currency sign comes from the server address: "$" if BASE_URL contains "us",
        // otherwise "£".
        if (AppClient.BASE_URL.contains("us"))
        holder.mRowCarTypeBinding.chargeTv.text = "$ " + list[position].charge.toString()
            else
            holder.mRowCarTypeBinding.chargeTv.text = "£ " + list[position].charge.toString()

        // The listener is set before the checked state is assigned below, so that assignment runs
        // through this listener.
        holder.mRowCarTypeBinding.cbFlight.setOnCheckedChangeListener { buttonView, isChecked ->
            list[position].preChecked = isChecked
            if (holder.mRowCarTypeBinding.cbFlight.isChecked) {
                // For id 7 the key is "extras_ids[7]" with value "1". Unchecking deletes the key
                // instead of setting a zero value.
                mapBookingRequest["extras_ids[" + list[position].id + "]"] = "1"
                Log.e("ID----", "" + list[position].id)
                Log.e("ID----", "" + mapBookingRequest.size)
                // The quote is requested only after the map change, so it reflects the current set
                // of extras.
                contxt.quoteApi()
                holder.mRowCarTypeBinding.name.setTextColor(Color.parseColor("#707070"))

            } else {
                mapBookingRequest.remove("extras_ids[" + list[position].id + "]")
                Log.e("ID----", "" + list[position].id)
                Log.e("ID----", "" + mapBookingRequest.size)
                contxt.quoteApi()
                holder.mRowCarTypeBinding.name.setTextColor(Color.parseColor("#313131"))

            }
        }

        // A missing preChecked shows as unchecked.
        holder.mRowCarTypeBinding.cbFlight.isChecked = list[position].preChecked == true


    }




    class MyAdapter(val mRowCarTypeBinding: RowExtraBinding) :
        RecyclerView.ViewHolder(mRowCarTypeBinding.root)

    interface OnItemClick {
        fun onClick(value: Int)
    }

}
