/*
 * Maps one booking record to and from JSON with Gson, binding each property to its snake_case key
 * through SerializedName. Nested ExtrasItem and CarType objects map the same way, and dates and
 * times stay plain, unparsed strings.
 */
package com.gallaria.userapp.retrofit.dummy

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin emits a no-argument constructor that
 * Gson can use, and any key absent from the JSON stays null. By default Gson leaves null
 * properties out when serializing. The vias and booking_data_serialized elements have no fixed
 * type, so Gson fills them with generic maps, strings and doubles. driver_price is an Int, so a
 * value like 12.5 fails to parse, while quote_price accepts it.
 */
data class BookingRequest(
	@SerializedName("drivers_confirmed_number")
	val driversConfirmedNumber: Int? = null,
	@SerializedName("pick_up_date_time")
	val pickUpDateTime: String? = null,
	@SerializedName("booking_date")
	val bookingDate: String? = null,
	@SerializedName("pick_up_address")
	val pickUpAddress: String? = null,
	@SerializedName("extras")
	val extras: List<ExtrasItem>? = null,
	@SerializedName("pick_up_post_code")
	val pickUpPostCode: String? = null,
	@SerializedName("pick_up_time")
	val pickUpTime: String? = null,
	@SerializedName("driver_price")
	val driverPrice: Int? = null,
	@SerializedName("checkin_luggage")
	val checkinLuggage: String? = null,
	@SerializedName("client_alternative_email")
	val clientAlternativeEmail: String? = null,
	@SerializedName("car_type")
	val carType: CarType? = null,
	@SerializedName("quote_price")
	val quotePrice: Double? = null,
	@SerializedName("vias")
	val vias: List<Any?>? = null,
	@SerializedName("passengers_number")
	val passengersNumber: Int? = null,
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("override_price")
	val overridePrice: Double? = null,
	@SerializedName("distance_unit")
	val distanceUnit: Double? = null,
	@SerializedName("key")
	val key: String? = null,
	@SerializedName("pick_up_date")
	val pickUpDate: String? = null,
	@SerializedName("client_phone")
	val clientPhone: String? = null,
	@SerializedName("destination_address")
	val destinationAddress: String? = null,
	@SerializedName("destination_post_code")
	val destinationPostCode: String? = null,
	@SerializedName("client_first_name")
	val clientFirstName: String? = null,
	@SerializedName("client_email")
	val clientEmail: String? = null,
	@SerializedName("create_account")
	val createAccount: Boolean? = null,
	@SerializedName("booking_data_serialized")
	val bookingDataSerialized: List<Any?>? = null,
	@SerializedName("hand_luggage")
	val handLuggage: String? = null,
	@SerializedName("client_last_name")
	val clientLastName: String? = null,
	@SerializedName("notified_drivers")
	val notifiedDrivers: String? = null,
	@SerializedName("status")
	val status: Int? = null,
	@SerializedName("estimated_time")
	val estimatedTime: String? = null
)
