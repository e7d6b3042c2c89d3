package com.gallaria.userapp.utill

import android.content.Context
import android.location.LocationManager

object AppUtils {

    /**
     * True when either the GPS or the network location provider is switched on.
     */
    fun isLocationEnabled(context: Context?): Boolean {
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
