/*
 * One geocoding result: the whole address as one formatted string, plus its separate address
 * components.
 */
package com.gallaria.userapp.retrofit.api_response.geocode

import com.google.gson.annotations.SerializedName

data class ResultsItem(

	@SerializedName("address_components")
	val addressComponents: List<AddressComponentsItem?>? = null,

	@SerializedName("formatted_address")
	val formattedAddress: String? = null
)
