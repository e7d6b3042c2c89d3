/*
 * Gson model of a quote extra: only its name.
 */
package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

import com.google.gson.annotations.SerializedName

data class Extras(

	@SerializedName("name")
	val name: String? = null
)
