/*
 * Gson model of one JSON entry: a nested booking_extra object, an id and an integer value, each
 * null when absent.
 */
package com.gallaria.userapp.retrofit.dummy

import com.google.gson.annotations.SerializedName

data class ExtrasItem(

    @field:SerializedName("booking_extra")
    val bookingExtra: BookingExtra? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("value")
    val value: Int? = null
)
