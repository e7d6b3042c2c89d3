/*
 * One notification: event name, message and creation time, with the time kept as the server's raw
 * string.
 */
package com.gallaria.userapp.retrofit.api_response.notification

import com.google.gson.annotations.SerializedName

data class NotificationItem(

	@SerializedName("event_name")
	val eventName: String? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("created_at")
	val createdAt: String? = null
)
