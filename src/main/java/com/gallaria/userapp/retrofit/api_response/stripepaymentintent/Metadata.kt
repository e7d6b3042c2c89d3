/*
 * Gson model holding one booking key, left null when the JSON lacks it.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("booking_key")
    val bookingKey: String? = null
)
