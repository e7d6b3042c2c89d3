/*
 * Gson model of a bare reply: a status code and a message, both nullable.
 */
package com.gallaria.userapp.retrofit.api_response.genralresponse

import com.google.gson.annotations.SerializedName

data class GeneralResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
