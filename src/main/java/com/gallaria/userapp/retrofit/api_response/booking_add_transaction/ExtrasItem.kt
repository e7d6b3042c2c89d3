package com.gallaria.userapp.retrofit.api_response.booking_add_transaction

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

	@field:SerializedName("booking_extra")
	val bookingExtra: BookingExtra? = null,

	@field:SerializedName("value")
	val value: Int? = null
)
