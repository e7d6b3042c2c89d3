/*
 * Maps a payment entry from the booking-list JSON onto a Gson data class, binding each JSON key
 * through SerializedName and holding nested lists of extra charges and transactions.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

/**
 * The amount fields use different types: amountLeft is text, amount is a Double and amountLeftCash
 * is an Int, so callers must convert them before comparing.
 */
data class Payment (

	@SerializedName("amount_left") val amountLeft : String?= "",
	@SerializedName("amount") val amount : Double?= null,
	@SerializedName("amount_left_cash") val amountLeftCash : Int?= null,
	@SerializedName("type_text") val typeText : String?= null,
	@SerializedName("extra_charges") val extraCharges : ArrayList<ExtraCharges>?= null,
	@SerializedName("external_id") val externalId : String?= null,
	@SerializedName("id") val id : Int?= null,
	@SerializedName("payment_token") val paymentToken : String?= null,
	@SerializedName("type") val type : Int?= null,
	@SerializedName("create_date") val createDate : String?= null,
	@SerializedName("transactions") val transactions : ArrayList<Transactions>?= null
)
