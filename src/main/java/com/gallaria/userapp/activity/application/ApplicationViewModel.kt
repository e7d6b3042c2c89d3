/*
 * Fills the application screen's profile header and device details when constructed, and supplies
 * the click listener for its menu rows. The init block writes directly into the activity's views,
 * so it must run after the layout is set, as ApplicationActivity does.
 */
package com.gallaria.userapp.activity.application

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gallaria.userapp.R
import com.gallaria.userapp.activity.connectionlog.ConnectionLogActivity
import com.gallaria.userapp.activity.credits.CreditsActivity
import com.gallaria.userapp.utill.PreferenceConnector
import com.gallaria.userapp.utill.toast
import de.hdodenhof.circleimageview.CircleImageView

class ApplicationViewModel(private var mContext:ApplicationActivity) : BaseObservable() {

    var versionName:String? = null
    var deviceName:String? = null
    var deviceManufacturer:String? = null
    init {
            if (PreferenceConnector.readString(mContext,"imageUserPath","") != null){
                // Glide shows R.drawable.user while the stored image path loads and again if
                // loading fails.
                Glide.with(mContext).load(PreferenceConnector.readString(mContext,"imageUserPath","")).apply(RequestOptions().placeholder(R.drawable.user).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.user)).into(mContext.findViewById<CircleImageView>(R.id.imgProfile))

        }
        deviceName = Build.MODEL
        deviceManufacturer = Build.MANUFACTURER
        // Fixed version text. ApplicationActivity later overwrites txtappVersion with the package
        // version name.
        versionName ="3.1.1"
            mContext.findViewById<TextView>(R.id.txtdeviceinfo).text = "$deviceName $deviceManufacturer"
            mContext.findViewById<TextView>(R.id.txtappVersion).text = "App Version $versionName"
            mContext.findViewById<TextView>(R.id.tvUserName).text = PreferenceConnector.readString(mContext,"firstname","")
            mContext.findViewById<TextView>(R.id.tvUserlastName).text = PreferenceConnector.readString(mContext,"lastname","")
    }
    /**
     * One listener dispatches on the clicked view's id. forceappref only shows a toast, credit and
     * lnrreport open their screens, and any other id does nothing.
     */
    fun OnClick():View.OnClickListener{
        return View.OnClickListener {
            when(it.id){
                R.id.forceappref->"Under Development".toast(mContext)
                R.id.credit-> {
                    mContext.startActivity(Intent(mContext, CreditsActivity::class.java))
                }
                R.id.lnrreport-> {
                    mContext.startActivity(Intent(mContext, ConnectionLogActivity::class.java))
                }

            }
        }
    }

}
