package com.gallaria.userapp.retrofit.api_response.geocode

import com.google.gson.annotations.SerializedName

/**
 * Google Geocoding API reply; status is "OK" when results were found.
 */
data class GeoCodeResponse(

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("results")
	val results: List<ResultsItem?>? = null
)
