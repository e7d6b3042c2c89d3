/*
 * Holds the parsed reply to an ASAP booking request. Gson fills each backing field from the JSON
 * key named in its @SerializedName. The bookingRequest and drivers entries parse into their own
 * classes. Fields typed Any? keep whatever JSON shape arrives, such as a map, list, string or
 * number.
 */
package com.gallaria.userapp.retrofit.asap_booking_response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin adds a no-argument constructor, and any key
 * missing from the reply stays null.
 */
data class ASAPBookingResponse(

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
	val drivers: List<DriversItem>? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("car_type")
	val carType: String? = null
)
