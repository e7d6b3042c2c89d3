/*
 * Describes one booking extra, which Gson fills from the JSON key named in each property's
 * SerializedName annotation.
 */
package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing key stays null, and a fractional
 * charge fails parsing because charge is Int.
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
