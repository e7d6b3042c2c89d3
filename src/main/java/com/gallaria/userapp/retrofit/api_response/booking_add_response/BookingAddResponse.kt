/*
 * Parsed reply to adding a booking: a nested booking and an Int status, and Gson leaves either one
 * null when its key is absent.
 */
package com.gallaria.userapp.retrofit.api_response.booking_add_response

import com.google.gson.annotations.SerializedName

data class BookingAddResponse(
    @field:SerializedName("booking")
    val booking: Booking? = null,

    @field:SerializedName("status")
    val status: Int? = null
)
