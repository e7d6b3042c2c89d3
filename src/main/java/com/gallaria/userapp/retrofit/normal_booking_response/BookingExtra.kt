/*
 * Gson fills this from one booking extra in the response JSON by its SerializedName keys, and any
 * absent key stays null.
 */
package com.gallaria.userapp.retrofit.normal_booking_response

import com.google.gson.annotations.SerializedName

/**
 * A fractional charge in the JSON makes Gson fail, since charge is an Int.
 */
data class BookingExtra(

	@field:SerializedName("extra_details")
	val extraDetails: String? = null,

	@field:SerializedName("charge")
	val charge: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("icon")
	val icon: String? = null,

	@field:SerializedName("short_name")
	val shortName: String? = null,

	@field:SerializedName("id")
	val id: Int? = null
)
