/*
 * Gson model of the notifications reply: a status code and a NotificationItem list under data.
 */
package com.gallaria.userapp.retrofit.api_response.notification

import com.google.gson.annotations.SerializedName

data class NotificationResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("data")
	val data: List<NotificationItem>? = null
)
