/*
 * Holds one car-type entry from a JSON response as Gson reads it: its price rules, passenger and
 * luggage capacity, display text and status flags.
 */
package com.gallaria.userapp.retrofit.api_response.cartype

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null and the class has a no-argument constructor. Fields typed Int expect whole numbers in the
 * JSON. Because replacements is List<Any>, Gson builds its nested objects as generic maps, not as
 * ReplacementsItem.
 */
data class ReplacementsItem(
	@SerializedName("image") val image: String? = null,
	@SerializedName("passengers") val passengers: Int? = null,
	@SerializedName("every_extra_distance_cost") val everyExtraDistanceCost: Double? = null,
	@SerializedName("minimum_charge") val minimumCharge: Double? = null,
	@SerializedName("every_extra_distance") val everyExtraDistance: Int? = null,
	@SerializedName("description") val description: String? = null,
	@SerializedName("quick_quote_pricing") val quickQuotePricing: Int? = null,
	@SerializedName("long_distance") val longDistance: Int? = null,
	@SerializedName("show_on_booking_form") val showOnBookingForm: Boolean? = null,
	@SerializedName("price_unit") val priceUnit: Double? = null,
	@SerializedName("luggage") val luggage: Int? = null,
	@SerializedName("hand_luggage") val handLuggage: Int? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("long_distance_adjustment") val longDistanceAdjustment: Int? = null,
	@SerializedName("short_name") val shortName: String? = null,
	@SerializedName("max_price_undispatched_booking") val maxPriceUndispatchedBooking: Int? = null,
	@SerializedName("id") val id: Int? = null,
	@SerializedName("dynamic_pricing_charge") val dynamicPricingCharge: Int? = null,
	@SerializedName("replacements") val replacements: List<Any>? = null,

	@SerializedName("tour_extra_price_per_hour") val tourExtraPricePerHour: Int? = null,
	@SerializedName("status") val status: Boolean? = null
)
