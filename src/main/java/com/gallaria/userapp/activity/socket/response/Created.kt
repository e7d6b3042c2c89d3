package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * A server date-time object: "date" is "yyyy-MM-dd HH:mm:ss…" in the named timezone.
 */
data class Created(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("timezone")
	val timezone: String? = null,

	@field:SerializedName("timezoneType")
	val timezoneType: Int? = null
)
