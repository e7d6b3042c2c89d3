/*
 * Gson fills this model from a JSON reply, matching each JSON key to its Kotlin property through
 * @SerializedName on the backing field, which is where Gson reads and writes reflectively.
 */
package com.gallaria.userapp.retrofit.dummy

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so keys missing from the JSON stay null; the
 * Any? properties receive Gson's generic values such as maps, lists, strings or doubles.
 */
data class DummyResponse(

    @field:SerializedName("pickup_date")
    val pickupDate: Any? = null,

    @field:SerializedName("pickup_date1")
    val pickupDate1: Any? = null,

    @field:SerializedName("estimate_time")
    val estimateTime: Int? = null,

    @field:SerializedName("booking_match")
    val bookingMatch: Any? = null,

    @field:SerializedName("existSimilarBooking")
    val existSimilarBooking: Boolean? = null,

    @field:SerializedName("coordinates")
    val coordinates: Any? = null,

    @field:SerializedName("request_pickup_datetime")
    val requestPickupDatetime: Any? = null,

    @field:SerializedName("bookingRequest")
    val bookingRequest: BookingRequest? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("drivers")
    val drivers: List<DriversItem?>? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("car_type")
    val carType: String? = null
)
