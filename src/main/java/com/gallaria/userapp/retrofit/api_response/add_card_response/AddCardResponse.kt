/*
 * Gson model of the add-card reply: a status code and a message, null when absent.
 */
package com.gallaria.userapp.retrofit.api_response.add_card_response

import com.google.gson.annotations.SerializedName

data class AddCardResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
