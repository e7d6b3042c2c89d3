package com.gallaria.userapp.retrofit.api_response.booking_add_response

import com.google.gson.annotations.SerializedName

data class Payment(

	@field:SerializedName("amount_left")
	val amountLeft: String? = null,

	@field:SerializedName("amount")
	val amount: Double? = null,

	@field:SerializedName("type_text")
	val typeText: String? = null,

	@field:SerializedName("payment_token")
	val paymentToken: String? = null
)
