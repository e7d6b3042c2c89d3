/*
 * An extra on a live booking, with its id and name. @Parcelize generates the Parcelable code from
 * these two properties.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingExtra(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("name")
	val name: String? = null
) : Parcelable
