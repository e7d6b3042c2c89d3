/*
 * Gson model of the booking-quote reply: a status, a message and the quote, each null when absent.
 */
package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

import com.google.gson.annotations.SerializedName

data class QuoteBookingResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("quote")
	val quote: Quote? = null
)
