/*
 * Holds one booking quote that Gson reads from a JSON response. It covers the trip's start and end
 * latitude and longitude, its distance and duration, and the price parts: outbound and return
 * legs, objectives, tours, extras, card fee and voucher discount. Every property is nullable and
 * defaults to null, so any key missing from the response stays null. @SerializedName ties each
 * property to its JSON key, including the snake_case coordinate keys.
 */
package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Properties typed Any? or List<Any?> receive Gson's generic forms: maps, lists,
 * strings, and numbers as Double. Route steps stay raw JsonObject values. If an Int property gets
 * a fractional JSON number such as 2.5, Gson throws while parsing.
 */
data class Quote(

	@SerializedName("end_lat") val endLat: Double? = null,

	@SerializedName("distance") val distance: Double? = null,

	@SerializedName("durationSeconds") val durationSeconds: Int? = null,

	@SerializedName("dynamicPricingCharge") val dynamicPricingCharge: Any? = null,

	@SerializedName("periodPriceStart") val periodPriceStart: Double? = null,

	@SerializedName("extras") val extras: List<Extras>? = null,

	@SerializedName("objectivesExtraPassengersPrice") val objectivesExtraPassengersPrice: Int? = null,

	@SerializedName("tours") val tours: List<Any?>? = null,

	@SerializedName("returnObjectivesExtraPassengersPrice") val returnObjectivesExtraPassengersPrice: Int? = null,

	@SerializedName("durationExtraCharge") val durationExtraCharge: Double? = null,

	@SerializedName("result") val result: Result? = null,

	@SerializedName("returnSelectedObjectivesPrice") val returnSelectedObjectivesPrice: Int? = null,

	@SerializedName("priceWithoutPeriod") val priceWithoutPeriod: Double? = null,

	@SerializedName("start_lng") val startLng: Double? = null,

	@SerializedName("selectedObjectivesHours") val selectedObjectivesHours: List<Any?>? = null,

	@SerializedName("selectedObjectivesPrice") val selectedObjectivesPrice: Double? = null,

	@SerializedName("price") val price: Double? = null,

	@SerializedName("priceEveryExtraDistance") val priceEveryExtraDistance: Double? = null,

	@SerializedName("overviewRouteDirectionSteps") val overviewRouteDirectionSteps: List<JsonObject>? = null,

	@SerializedName("start_lat") val startLat: Double? = null,

	@SerializedName("returnPriceEveryExtraDistance") val returnPriceEveryExtraDistance: Int? = null,

	@SerializedName("periodPriceEnd") val periodPriceEnd: Double? = null,

	@SerializedName("returnSelectedObjectives") val returnSelectedObjectives: List<Any?>? = null,

	@SerializedName("returnObjectivesExtraHours") val returnObjectivesExtraHours: Int? = null,

	@SerializedName("infoMessage") val infoMessage: Any? = null,

	@SerializedName("ccFee") val ccFee: Double? = null,

	@SerializedName("objectivesExtraHours") val objectivesExtraHours: Int? = null,

	@SerializedName("returnDurationExtraCharge") val returnDurationExtraCharge: Double? = null,

	@SerializedName("toursExtraPassengersPrice") val toursExtraPassengersPrice: Double? = null,

	@SerializedName("end_lng") val endLng: Double? = null,

	@SerializedName("time") val time: String? = null,

	@SerializedName("selectedObjectives") val selectedObjectives: List<Any?>? = null,

	@SerializedName("voucherDiscountValue") val voucherDiscountValue: Double? = null,

	@SerializedName("priceWithVoucherDiscount") val priceWithVoucherDiscount: Double? = null
)
