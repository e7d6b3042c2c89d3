/*
 * Gson model of the dashboard slider reply: slide entries as DataItem, plus a status and a
 * message.
 */
package com.gallaria.userapp.retrofit.api_response.dashboard_response

import com.google.gson.annotations.SerializedName

data class DashboardSliderListResponse(

	@SerializedName("data")
	val data: List<DataItem>? = null,

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
