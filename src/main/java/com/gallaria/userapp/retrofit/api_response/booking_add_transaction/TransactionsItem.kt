/*
 * Maps one transaction from the same response with Gson, linking an amount and a numeric type with
 * its display text to a nested Payment.
 */
package com.gallaria.userapp.retrofit.api_response.booking_add_transaction

import com.google.gson.annotations.SerializedName

/**
 * The date stays a raw string with no parsing, and any absent key leaves its field null.
 */
data class TransactionsItem(

	@field:SerializedName("braintree_transaction_id")
	val braintreeTransactionId: String? = null,

	@field:SerializedName("amount")
	val amount: Double? = null,

	@field:SerializedName("type_text")
	val typeText: String? = null,

	@field:SerializedName("payment")
	val payment: Payment? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("create_date")
	val createDate: String? = null,

	@field:SerializedName("type")
	val type: Int? = null
)
