package com.gallaria.userapp.retrofit.api_response.Single_Booking_response

import com.google.gson.annotations.SerializedName

data class SingleBookingResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("booking")
	val booking: Booking? = null
)
