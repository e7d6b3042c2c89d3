/*
 * Holds one booking record that Gson builds from a JSON response, with each Kotlin property filled
 * from the JSON key named in its SerializedName annotation. The record gathers pick-up and
 * destination details, client contact data, pricing, luggage and status values. Nested values come
 * through the ExtrasItem, CarType and ClientUser types.
 */
package com.gallaria.userapp.retrofit.api_response.stripeaddtransaction

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a null default, so Kotlin also creates a no-argument
 * constructor. Gson uses that constructor and then writes only the keys present in the JSON, so
 * any missing key stays null and callers must null-check every property. The field target on each
 * annotation puts it on the JVM backing field, which is what Gson reads. The lists typed as Any?
 * get Gson's generic mapping: a JSON number such as 3 in vias becomes the Double 3.0, and a JSON
 * object becomes a map rather than a typed class. Being a data class, equals and hashCode compare
 * every property, including the nested lists.
 */
data class Booking(

	@field:SerializedName("drivers_confirmed_number")
	val driversConfirmedNumber: Int? = null,

	@field:SerializedName("destination_map_address")
	val destinationMapAddress: String? = null,

	@field:SerializedName("destination_lng")
	val destinationLng: Double? = null,

	@field:SerializedName("notes")
	val notes: String? = null,

	@field:SerializedName("pick_up_date_time")
	val pickUpDateTime: String? = null,

	@field:SerializedName("booking_date")
	val bookingDate: String? = null,

	@field:SerializedName("pick_up_address")
	val pickUpAddress: String? = null,

	@field:SerializedName("extras")
	val extras: List<ExtrasItem?>? = null,

	@field:SerializedName("pick_up_post_code")
	val pickUpPostCode: String? = null,

	@field:SerializedName("automatic_assignment")
	val automaticAssignment: Boolean? = null,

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
	val quotePrice: Double? = null,

	@field:SerializedName("voip_records")
	val voipRecords: List<Any?>? = null,

	@field:SerializedName("vias")
	val vias: List<Any?>? = null,

	@field:SerializedName("pick_up_map_address")
	val pickUpMapAddress: String? = null,

	@field:SerializedName("destination_lat")
	val destinationLat: Double? = null,

	@field:SerializedName("passengers_number")
	val passengersNumber: Int? = null,

	@field:SerializedName("client_user")
	val clientUser: ClientUser? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("override_price")
	val overridePrice: Int? = null,

	@field:SerializedName("distance_unit")
	val distanceUnit: Double? = null,

	@field:SerializedName("client_alternative_phone")
	val clientAlternativePhone: String? = null,

	@field:SerializedName("key")
	val key: String? = null,

	@field:SerializedName("need_send_to_driver")
	val needSendToDriver: Boolean? = null,

	@field:SerializedName("pick_up_date")
	val pickUpDate: String? = null,

	@field:SerializedName("client_phone")
	val clientPhone: String? = null,

	@field:SerializedName("destination_address")
	val destinationAddress: String? = null,

	@field:SerializedName("destination_post_code")
	val destinationPostCode: String? = null,

	@field:SerializedName("flight_landing_time_was_changed")
	val flightLandingTimeWasChanged: Boolean? = null,

	@field:SerializedName("waiting_time")
	val waitingTime: Int? = null,

	@field:SerializedName("client_first_name")
	val clientFirstName: String? = null,

	@field:SerializedName("job_waiting_time")
	val jobWaitingTime: Int? = null,

	@field:SerializedName("client_email")
	val clientEmail: String? = null,

	@field:SerializedName("pick_up_lat")
	val pickUpLat: Double? = null,

	@field:SerializedName("create_account")
	val createAccount: Boolean? = null,

	@field:SerializedName("pick_up_lng")
	val pickUpLng: Double? = null,

	@field:SerializedName("booking_data_serialized")
	val bookingDataSerialized: List<Any?>? = null,

	@field:SerializedName("hand_luggage")
	val handLuggage: String? = null,

	@field:SerializedName("client_last_name")
	val clientLastName: String? = null,

	@field:SerializedName("updated")
	val updated: Boolean? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("estimated_time")
	val estimatedTime: String? = null
)
