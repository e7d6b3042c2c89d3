/*
 * Gson maps a reply into this class: a status, a message and a transaction list whose entries may
 * be null.
 */
package com.gallaria.userapp.retrofit.api_response.booking_add_transaction

import com.google.gson.annotations.SerializedName

data class BookingAddTransaction(

	@field:SerializedName("transactions")
	val transactions: List<TransactionsItem?>? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null
)
