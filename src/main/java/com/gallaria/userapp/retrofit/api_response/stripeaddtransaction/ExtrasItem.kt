package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@SerializedName("value")
	val value: Int? = null
)
