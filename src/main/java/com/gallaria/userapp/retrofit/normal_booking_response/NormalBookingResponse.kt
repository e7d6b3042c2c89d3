/*
 * Gson model of a booking reply: a status code, a message and the Booking under the booking key.
 */
package com.gallaria.userapp.retrofit.normal_booking_response

import com.google.gson.annotations.SerializedName

data class NormalBookingResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("booking")
	val booking: Booking? = null
)
