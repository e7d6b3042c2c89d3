package com.gallaria.userapp.retrofit.api_response.extrabooking

import com.google.gson.annotations.SerializedName

/**
 * charge keeps the JSON number as sent (5 stays "5", 2.5 stays "2.5" in toString). preChecked
 * comes from the server and is then changed by the extras list as the user ticks an extra.
 */
data class BookingExtrasItem(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("short_name")
	val shortName: String? = null,

	@SerializedName("charge")
	val charge: Number? = null,

	@SerializedName("pre_checked")
	var preChecked: Boolean? = null
)
