/*
 * Gson fills both fields from matching JSON keys; a missing key stays null.
 */
package com.gallaria.userapp.retrofit.dummy

import com.google.gson.annotations.SerializedName

data class DriversItem(

	@SerializedName("internalName")
	val internalName: String? = null,

	@SerializedName("driverId")
	val driverId: Int? = null
)
