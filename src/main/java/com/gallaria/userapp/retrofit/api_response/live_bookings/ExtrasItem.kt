/*
 * Pairs a BookingExtra with its integer value. @Parcelize writes the Parcelable code, so
 * BookingExtra must be Parcelable too.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtrasItem(

	@SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@SerializedName("value")
	val value: Int? = null
) : Parcelable
