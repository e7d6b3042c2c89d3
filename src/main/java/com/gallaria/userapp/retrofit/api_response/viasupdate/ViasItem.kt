/*
 * One via stop that Gson reads from JSON: an address, a postcode from the post_code key, and
 * nullable latitude and longitude.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import com.google.gson.annotations.SerializedName

data class ViasItem(@SerializedName("address") val address: String? = null,
                    @SerializedName("lng") val lng: Double? = null,
                    @SerializedName("post_code") val postCode: String? = null,
                    @SerializedName("lat") val lat: Double? = null)
