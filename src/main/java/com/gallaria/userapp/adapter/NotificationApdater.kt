/*
 * Shows NotificationItem rows using the same item_news layout and view ids as the news list. The
 * event name is the title, the message is the details, and the creation time goes through
 * AppUtil.convertTDate2. Each bind attaches an empty click listener, so tapping a row does
 * nothing.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.api_response.notification.NotificationItem
import com.gallaria.userapp.utill.AppUtil

class NotificationApdater(val context: Context, private val list: List<NotificationItem>) :
    RecyclerView.Adapter<NotificationApdater.NotificationViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return NotificationViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val movie: NotificationItem = list[position]
        holder.bind(movie)

        holder.itemView.setOnClickListener {
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * This holder reuses item_news, so its rows look the same as news rows. Only the bound fields
     * differ.
     */
    class NotificationViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_news, parent, false)) {
        private var mTitleView: TextView? = null
        private var mDetails: TextView? = null
        private var mDate: TextView? = null
        private var lay_main: LinearLayout? = null

        init {
            mTitleView = itemView.findViewById(R.id.titleTv)
            mDetails = itemView.findViewById(R.id.detailstv)
            mDate = itemView.findViewById(R.id.dateTv)
            lay_main = itemView.findViewById(R.id.lay_main)
        }

        fun bind(newsItem: NotificationItem) {
            mTitleView?.text = newsItem.eventName
            mDetails?.text = newsItem.message
            // createdAt must be non-null; the !! throws otherwise.
            mDate?.text = AppUtil.convertTDate2(newsItem.createdAt!!)
        }
    }
}
