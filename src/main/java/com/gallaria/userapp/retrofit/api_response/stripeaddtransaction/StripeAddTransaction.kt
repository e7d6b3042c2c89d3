/*
 * Gson response model with nullable, defaulted fields, so absent JSON keys leave null.
 */
package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

data class StripeAddTransaction(

	@SerializedName("transactions")
	val transactions: List<TransactionsItem>? = null,

	@SerializedName("status")
	val status: Int? = null
)
