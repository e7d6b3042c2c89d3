/*
 * Maps one entry of a payment's transactions list in the booking-list JSON.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

/**
 * Unlike in Payment, createDate and amount are typed Int here, so JSON date strings or fractional
 * amounts would not parse into them.
 */
data class Transactions (

	@SerializedName("type_text") val typeText : String? = null,
	@SerializedName("id") val id : Int?= null,
	@SerializedName("create_date") val createDate : Int?= null,
	@SerializedName("type") val type : Int?= null,
	@SerializedName("braintree_transaction_id") val braintreeTransactionId : Int?= null,
	@SerializedName("amount") val amount : Int?= null
)
