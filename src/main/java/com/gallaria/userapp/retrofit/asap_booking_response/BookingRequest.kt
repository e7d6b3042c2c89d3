/*
 * Holds one booking record as a flat, immutable Gson-mapped value: each snake_case JSON key is
 * bound to a camelCase property through @field:SerializedName, and the nested extras and car type
 * are read into ExtrasItem and CarType.
 */
package com.gallaria.userapp.retrofit.asap_booking_response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor, which Gson can use; any key missing from the JSON then stays null instead of
 * failing, and callers must null-check each field. Types are strict per key: a value such as 12.5
 * under driver_price or status makes Gson throw, because those are Int, while quote_price,
 * override_price and distance_unit accept fractions. The vias and booking_data_serialized lists
 * are untyped, so Gson fills them with generic maps, strings and doubles; checkin_luggage and
 * hand_luggage are kept as strings, not numbers.
 */
data class BookingRequest(

	@field:SerializedName("drivers_confirmed_number")
	val driversConfirmedNumber: Int? = null,

	@field:SerializedName("pick_up_date_time")
	val pickUpDateTime: String? = null,

	@field:SerializedName("booking_date")
	val bookingDate: String? = null,

	@field:SerializedName("pick_up_address")
	val pickUpAddress: String? = null,

	@field:SerializedName("extras")
	val extras: List<ExtrasItem>? = null,

	@field:SerializedName("pick_up_post_code")
	val pickUpPostCode: String? = null,

	@field:SerializedName("pick_up_time")
	val pickUpTime: String? = null,

	@field:SerializedName("driver_price")
	val driverPrice: Int? = null,

	@field:SerializedName("checkin_luggage")
	val checkinLuggage: String? = null,

	@field:SerializedName("client_alternative_email")
	val clientAlternativeEmail: String? = null,

	@field:SerializedName("car_type")
	val carType: CarType? = null,

	@field:SerializedName("quote_price")
	val quotePrice: Float? = null,

	@field:SerializedName("vias")
	val vias: List<Any>? = null,

	@field:SerializedName("passengers_number")
	val passengersNumber: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("override_price")
	val overridePrice: Double? = null,

	@field:SerializedName("distance_unit")
	val distanceUnit: Double? = null,

	@field:SerializedName("client_alternative_phone")
	val clientAlternativePhone: String? = null,

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("pick_up_date")
	val pickUpDate: String? = null,

	@field:SerializedName("client_phone")
	val clientPhone: String? = null,

	@field:SerializedName("destination_address")
	val destinationAddress: String? = null,

	@field:SerializedName("destination_post_code")
	val destinationPostCode: String? = null,

	@field:SerializedName("client_first_name")
	val clientFirstName: String? = null,

	@field:SerializedName("client_email")
	val clientEmail: String? = null,

	@field:SerializedName("create_account")
	val createAccount: Boolean? = null,

	@field:SerializedName("booking_data_serialized")
	val bookingDataSerialized: List<Any>? = null,

	@field:SerializedName("hand_luggage")
	val handLuggage: String? = null,

	@field:SerializedName("client_last_name")
	val clientLastName: String? = null,

	@field:SerializedName("notified_drivers")
	val notifiedDrivers: String? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("estimated_time")
	val estimatedTime: String? = null,

	)
