/*
 * Carries a reply's message text and integer status, both nullable and null by default.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

data class BookingResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null
)
