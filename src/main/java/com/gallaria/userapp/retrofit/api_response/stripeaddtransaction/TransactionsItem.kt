/*
 * Gson model for one element of StripeAddTransaction.transactions, with the nested payment object
 * read into Payment.
 */
package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

/**
 * amount and type are Int, so a fractional JSON number such as 12.5 fails parsing.
 */
data class TransactionsItem(

	@SerializedName("amount")
	val amount: Int? = null,

	@SerializedName("type_text")
	val typeText: String? = null,

	@SerializedName("stripe_transaction_id")
	val stripeTransactionId: String? = null,

	@SerializedName("payment")
	val payment: Payment? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("create_date")
	val createDate: String? = null,

	@SerializedName("type")
	val type: Int? = null
)
