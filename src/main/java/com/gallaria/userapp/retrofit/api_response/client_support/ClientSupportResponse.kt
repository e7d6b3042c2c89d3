package com.gallaria.userapp.retrofit.api_response.client_support

import com.google.gson.annotations.SerializedName

data class ClientSupportResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = null
)
