/*
 * Holds one vehicle entry from the booking-add response's replacements list, filled in by Gson
 * from JSON. Each annotation puts the snake_case JSON key on the backing field, so Gson writes the
 * field directly rather than calling a setter. Every property is nullable and defaults to null, so
 * a missing JSON key reads as null.
 */
package com.gallaria.userapp.retrofit.api_response.booking_add_response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson uses. The nested replacements list is untyped, so Gson reads its object elements as maps
 * and its numbers as Double.
 */
data class ReplacementsItem(

    @field:SerializedName("image")
    val image: String? = null,

    @field:SerializedName("passengers")
    val passengers: Int? = null,

    @field:SerializedName("every_extra_distance_cost")
    val everyExtraDistanceCost: Double? = null,

    @field:SerializedName("minimum_charge")
    val minimumCharge: Double? = null,

    @field:SerializedName("every_extra_distance")
    val everyExtraDistance: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("quick_quote_pricing")
    val quickQuotePricing: Int? = null,

    @field:SerializedName("long_distance")
    val longDistance: Int? = null,

    @field:SerializedName("show_on_booking_form")
    val showOnBookingForm: Boolean? = null,

    @field:SerializedName("price_unit")
    val priceUnit: Double? = null,

    @field:SerializedName("luggage")
    val luggage: Int? = null,

    @field:SerializedName("hand_luggage")
    val handLuggage: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("long_distance_adjustment")
    val longDistanceAdjustment: Int? = null,

    @field:SerializedName("short_name")
    val shortName: String? = null,

    @field:SerializedName("max_price_undispatched_booking")
    val maxPriceUndispatchedBooking: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("dynamic_pricing_charge")
    val dynamicPricingCharge: Int? = null,

    @field:SerializedName("replacements")
    val replacements: List<Any?>? = null,

    @field:SerializedName("tour_extra_price_per_hour")
    val tourExtraPricePerHour: Int? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
)
