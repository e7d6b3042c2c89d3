/*
 * A RecyclerView adapter backed by one private list. Each row is the platform's simple_list_item_1
 * view, bound by its position in that list.
 */
package com.gallaria.userapp.stripepay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.stripe.android.model.Source

/**
 * Lists Stripe sources, one row each with the source id.
 */
class SourcesAdapter : RecyclerView.Adapter<SourcesAdapter.ViewHolder>() {
    private val sources: MutableList<Source> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast holds because the root of simple_list_item_1 is a single TextView.
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)
    }

    override fun getItemCount(): Int {
        return sources.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes sources directly, so getItemCount must report that same list's
        // size.
        holder.textView.text = sources[position].id
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
