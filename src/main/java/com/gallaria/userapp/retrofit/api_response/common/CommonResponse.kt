/*
 * A generic reply holding a message and a status code, each null when missing.
 */
package com.gallaria.userapp.retrofit.api_response.common

import com.google.gson.annotations.SerializedName

data class CommonResponse(

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
)
