/*
 * Gson model of the profile update reply: a status code and a message.
 */
package com.gallaria.userapp.retrofit.update

import com.google.gson.annotations.SerializedName

data class ProfileUpdateResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
