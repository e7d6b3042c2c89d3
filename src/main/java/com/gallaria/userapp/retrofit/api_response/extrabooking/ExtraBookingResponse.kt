/*
 * Gson model of the booking extras reply with status and message. Both the list and each entry in
 * it may be null.
 */
package com.gallaria.userapp.retrofit.api_response.extrabooking

import com.google.gson.annotations.SerializedName

data class ExtraBookingResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("bookingExtras")
	val bookingExtras: List<BookingExtrasItem?>? = null
)
