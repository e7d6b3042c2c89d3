package com.gallaria.userapp.utill

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.gallaria.userapp.retrofit.AppClient
import com.google.android.gms.maps.model.LatLng

object MapUtil {

    /**
     * First match of the framework Geocoder for the address; null when there is none or the
     * lookup fails.
     */
    fun getLocationFromAddress(address: String, context: Context): LatLng? {
        return try {
            val found = Geocoder(context).getFromLocationName(address, 1)
            if (found.isNullOrEmpty()) null else LatLng(found[0].latitude, found[0].longitude)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Directions API request from origin to destination, on the Google base URL of AppClient.
     */
    fun getUrl(originLat: Double, originLng: Double, destLat: Double, destLng: Double, key: String): String {
        return AppClient.GOOGLE_BASE_URL + "api/directions/json?origin=" + originLat + "," + originLng +
                "&destination=" + destLat + "," + destLng + "&sensor=false&key=" + key
    }

    /**
     * Draws the drawable at its intrinsic size, so it must have one (a vector, a PNG or a shape
     * with <size>).
     */
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
