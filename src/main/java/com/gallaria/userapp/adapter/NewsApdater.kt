/*
 * Shows NewsItem rows with title, description and a converted update time. Tapping a row opens
 * NewsDetailsActivity and passes the item's id under the "newsid" extra. The ViewHolder inflates
 * item_news itself and looks up its views once in init, so bind only assigns text.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.notificationdetails.NewsDetailsActivity
import com.gallaria.userapp.retrofit.api_response.newsresponse.NewsItem
import com.gallaria.userapp.utill.AppUtil

class NewsApdater(val context: Context, private val list: List<NewsItem>) :
    RecyclerView.Adapter<NewsApdater.NewsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return NewsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val movie: NewsItem = list[position]
        holder.bind(movie)

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row opens the news it currently shows.
        holder.itemView.setOnClickListener {
            val intn = Intent(context, NewsDetailsActivity::class.java)
            intn.putExtra("newsid", movie.id)
            context.startActivity(intn)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class NewsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_news, parent, false)) {
        private var mTitleView: TextView? = null
        private var mDetails: TextView? = null
        private var mDate: TextView? = null
        private var lay_main: LinearLayout? = null

        /**
         * The views are looked up once per holder, not on every bind.
         */
        init {
            mTitleView = itemView.findViewById(R.id.titleTv)
            mDetails = itemView.findViewById(R.id.detailstv)
            mDate = itemView.findViewById(R.id.dateTv)
            lay_main = itemView.findViewById(R.id.lay_main)
        }

        fun bind(newsItem: NewsItem) {
            mTitleView?.text = newsItem.title
            mDetails?.text = newsItem.description
            // updatedAt must be non-null here; the !! throws for a null value.
            mDate?.text = AppUtil.convertTDate(newsItem.updatedAt!!)
        }

    }
}
