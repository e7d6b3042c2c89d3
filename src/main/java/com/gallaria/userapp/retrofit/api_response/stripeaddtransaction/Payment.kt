package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

data class Payment(

	@SerializedName("amount_left")
	val amountLeft: String? = null,

	@SerializedName("amount")
	val amount: Double? = null,

	@SerializedName("type_text")
	val typeText: String? = null,

	@SerializedName("payment_token")
	val paymentToken: String? = null
)
