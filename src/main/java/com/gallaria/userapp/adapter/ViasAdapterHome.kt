/*
 * The adapter hands each string of list, by position, to a holder that writes it into one
 * TextView. The row count is list.size, so an empty list shows no rows.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaria.userapp.R

/**
 * Shows one row per via stop of the booking being made, each given as its address text.
 */
class ViasAdapterHome(var mContext: Context, val list: List<String>):
    RecyclerView.Adapter<ViasAdapterHome.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Inflates activity_booking_vias_details without attaching, because RecyclerView adds the row
     * itself. The TextView is looked up once per holder and reused on every rebind.
     */
    class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.activity_booking_vias_details, parent, false)) {

        private val tvViasLocation: TextView = itemView.findViewById(R.id.tvViasLocation)

        fun bind(address: String) {
            tvViasLocation.text = address
        }
    }

}
