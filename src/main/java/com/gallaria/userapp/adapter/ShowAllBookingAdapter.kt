/*
 * Lists booking history for BookingHistoryActivity, binding each BookingsItem to an
 * all_booking_data_list row. The adapter only inflates rows and attaches data. Per-row display
 * belongs to a RowAllBookingHistoryViewModel built on every bind from the activity, the item, the
 * row's binding and its position.
 */
package com.gallaria.userapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.adapterrow.RowAllBookingHistoryViewModel
import com.gallaria.userapp.databinding.AllBookingDataListBinding
import com.gallaria.userapp.retrofit.api_response.booking_list_all.BookingsItem
import java.util.ArrayList

class ShowAllBookingAdapter(
    var mContext: BookingHistoryActivity,

    val list: ArrayList<BookingsItem>,

    ) : RecyclerView.Adapter<ShowAllBookingAdapter.BindingHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {

        val binding =
            DataBindingUtil.inflate<AllBookingDataListBinding>(
                LayoutInflater.from(mContext),
                R.layout.all_booking_data_list,
                parent,
                false
            )
        return BindingHolder(binding)

    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // A new view model replaces the old one on each bind, so a recycled row's view model never
        // refers to its previous item.
        holder.holder.setViewModel(
            RowAllBookingHistoryViewModel(
                mContext,
                list[position],
                holder.holder,
                position
            )
        )

    }


    class BindingHolder(var holder: AllBookingDataListBinding) : RecyclerView.ViewHolder(holder.root)


}
