/*
 * Gson model of an extra charge on a listed booking: its amount and type text.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

data class ExtraCharges(

	@SerializedName("amount")
	val amount: Double? = null,

	@SerializedName("type_text")
	val typeText: String? = null
)
