/*
 * Gson builds this from JSON, nesting a BookingExtra object under booking_extra, and a missing key
 * leaves its property null.
 */
package com.gallaria.userapp.retrofit.asap_booking_response

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@field:SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("value")
	val value: Int? = null
)
