package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import com.google.gson.annotations.SerializedName

/**
 * booking is typed non-null (an empty Booking when the key is absent) because callers read
 * t.booking.x directly.
 */
data class SingleBookingResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("booking")
	val booking: Booking = Booking()
)
