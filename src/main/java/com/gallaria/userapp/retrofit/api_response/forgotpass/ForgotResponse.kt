/*
 * Gson model with only a status code and a message, both null when absent.
 */
package com.gallaria.userapp.retrofit.api_response.forgotpass

import com.google.gson.annotations.SerializedName

data class ForgotResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
