/*
 * Displays the via stops of a booking as a plain list, one row per ViasItem showing its address.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.api_response.Single_Booking_response.ViasItem

class ViasAdapter(var mContext: Context, val list:List<ViasItem>):
    RecyclerView.Adapter<ViasAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data=list[position]
        holder.bind(data)
    }


    /**
     * Each holder inflates activity_booking_vias_details itself, so onCreateViewHolder only passes
     * the inflater and parent. The text view is looked up once in init and reused by bind.
     */
    class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_booking_vias_details, parent, false)) {

        private var tvViasLocation: TextView? = null

        init {
            tvViasLocation = itemView.findViewById(R.id.tvViasLocation)
        }

        fun bind(item:ViasItem){
            // The safe call skips the update if the layout has no tvViasLocation view.
            tvViasLocation?.text=item.address
        }
    }

}
