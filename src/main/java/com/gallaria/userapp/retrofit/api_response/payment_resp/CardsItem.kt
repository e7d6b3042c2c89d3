/*
 * Holds one saved card as Gson parses it, with every card field kept as a nullable string.
 */
package com.gallaria.userapp.retrofit.api_response.payment_resp

import com.google.gson.annotations.SerializedName

/**
 * An absent "source" key stays "" while other absent keys stay null. isSelect is the only mutable
 * field and starts false. It has no SerializedName, so Gson matches it by its field name.
 */
data class CardsItem(
	@SerializedName("expirationYear")
	val expirationYear: String? = null,
	@SerializedName("last4")
	val last4: String? = null,
	@SerializedName("lastUpdated")
	val lastUpdated: String? = null,
	@SerializedName("maskedNumber")
	val maskedNumber: String? = null,
	@SerializedName("cardholderName")
	val cardholderName: String? = null,
	@SerializedName("cardType")
	val cardType: String? = null,
	@SerializedName("typeImage")
	val typeImage: String? = null,
	@SerializedName("expirationMonth")
	val expirationMonth: String? = null,
	@SerializedName("expirationDate")
	val expirationDate: String? = null,
	@SerializedName("source")
	val source: String? = "",
	var isSelect :Boolean ?=false
)
