/*
 * One part of a geocoding result's address, in long and short form, with its type tags.
 */
package com.gallaria.userapp.retrofit.api_response.geocode

import com.google.gson.annotations.SerializedName

data class AddressComponentsItem(

	@SerializedName("long_name")
	val longName: String? = null,

	@SerializedName("short_name")
	val shortName: String? = null,

	@SerializedName("types")
	val types: List<String?>? = null
)
