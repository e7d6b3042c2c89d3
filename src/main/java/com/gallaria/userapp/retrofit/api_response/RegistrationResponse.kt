/*
 * Gson model of the registration reply: a status code, a message and the user object, each null
 * when its key is absent.
 */
package com.gallaria.userapp.retrofit.api_response

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("user")
	val user: User? = null
)
