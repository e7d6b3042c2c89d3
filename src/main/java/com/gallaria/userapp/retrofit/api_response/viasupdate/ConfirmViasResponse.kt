/*
 * Gson model for the vias confirmation reply: a booking, a status code and a message, each null
 * when absent.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import com.google.gson.annotations.SerializedName

data class ConfirmViasResponse(
    @SerializedName("booking"  ) val booking  : Booking? = null,
    @SerializedName("status" ) val status  : Int?     = null,
    @SerializedName("message") val message : String?  = null
)
