/*
 * A reply holding a ticket list and a numeric status, each null when its key is absent.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import com.google.gson.annotations.SerializedName

data class TicketsListResponse(

	@SerializedName("tickets")
	val tickets: List<TicketsItem>? = null,

	@SerializedName("status")
	val status: Int? = null
)
