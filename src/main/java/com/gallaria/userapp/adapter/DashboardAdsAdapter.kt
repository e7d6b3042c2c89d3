/*
 * Feeds a ViewPager with ad pages built from DataItem entries, each showing a picture loaded by
 * Glide plus a title and description. instantiateItem inflates and attaches a page and returns
 * that view as its key. isViewFromObject matches pages by that key, and destroyItem detaches the
 * view again.
 */
package com.gallaria.userapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.retrofit.api_response.dashboard_response.DataItem

class DashboardAdsAdapter(
    private val models: ArrayList<DataItem>,
    private val context: Context
) : PagerAdapter() {
    /**
     * This field is fetched again in every instantiateItem call, so it only holds the last
     * inflater used.
     */
    private var layoutInflater: LayoutInflater? = null
    override fun getCount(): Int {
        return models.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(context)
        val view: View =
            layoutInflater!!.inflate(R.layout.row_dashboard_ads, container, false)
        val ivAds: ImageView = view.findViewById(R.id.iv_ads)
        val tvTtl: TextView = view.findViewById(R.id.tv_title)
        val tvDes: TextView = view.findViewById(R.id.tv_des)


        // driver_car shows while the image loads and loading_dot replaces it if the load fails.
        // AUTOMATIC lets Glide choose what to cache on disk.
        Glide.with(context)
            .load(models[position].picturePath)
            .apply(
                RequestOptions().placeholder(R.drawable.driver_car).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).error(R.drawable.loading_dot)
            )
            .into(ivAds)
        tvTtl.text = models[position].title
        tvDes.text = models[position].description

        // The returned view is the key that isViewFromObject compares against and that destroyItem
        // later removes.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }
}
