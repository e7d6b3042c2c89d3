/*
 * Carries one booking extra as Gson parses it from JSON; each field comes from the key in its
 * @SerializedName and stays null when that key is absent.
 */
package com.gallaria.userapp.retrofit.asap_booking_response

import com.google.gson.annotations.SerializedName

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
