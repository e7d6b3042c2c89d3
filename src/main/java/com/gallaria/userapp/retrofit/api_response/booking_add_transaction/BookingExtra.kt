/*
 * Gson maps one booking extra into this class: id, names, icon, details and charge.
 */
package com.gallaria.userapp.retrofit.api_response.booking_add_transaction

import com.google.gson.annotations.SerializedName

/**
 * A fractional charge would fail parsing, since charge is an Int.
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
