/*
 * Gson fills both fields from the JSON keys internalName and driverId, and any absent key stays
 * null.
 */
package com.gallaria.userapp.retrofit.asap_booking_response

import com.google.gson.annotations.SerializedName

data class DriversItem(

	@field:SerializedName("internalName")
	val internalName: String? = null,

	@field:SerializedName("driverId")
	val driverId: Int? = null
)
