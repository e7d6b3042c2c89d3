/*
 * Generic base ViewHolder whose subclasses fill a row from one item through bind.
 */
package com.gallaria.userapp.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MessageViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)


}
