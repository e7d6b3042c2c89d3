/*
 * Gson parses the reply's bookings array into BookingsItem objects; either property stays null
 * when its JSON key is absent.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

data class BookingListAllResponse(
    @SerializedName("bookings") val bookings: ArrayList<BookingsItem>? = null,
    @SerializedName("status")   val status: Int? = null
)
