/*
 * Gson model that reads only the status code of the reply.
 */
package com.gallaria.userapp.retrofit.api_response.sendrequestdriver

import com.google.gson.annotations.SerializedName

data class SendRequestResponse(

	@SerializedName("status")
	val status: Int? = null
)
