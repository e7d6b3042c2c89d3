/*
 * Gson model of the live bookings reply: a status code and a list of BookingsItem.
 */
package com.gallaria.userapp.retrofit.api_response.live_bookings

import com.google.gson.annotations.SerializedName

data class LiveBookingResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("bookings")
	val bookings: List<BookingsItem>? = null
)
