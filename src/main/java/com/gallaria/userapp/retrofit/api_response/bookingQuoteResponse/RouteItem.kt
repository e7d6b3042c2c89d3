/*
 * Holds one route entry of a booking quote response as Gson reads it from JSON. Each
 * @field:SerializedName annotation ties a property to its JSON key, so snake_case keys such as
 * start_lat map onto camelCase properties. Nested arrays and objects are filled through the
 * RouteDirectionStepsItem and OverviewRouteDirectionSteps types.
 */
package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing key leaves the property null
 * instead of failing. Because all parameters have defaults, Kotlin also generates a no-arg
 * constructor. Properties typed Any? take whatever JSON value arrives, which Gson turns into a
 * Double, String, Boolean, list or map.
 */
data class RouteItem(

	@field:SerializedName("passThrought")
	val passThrought: List<Any?>? = null,

	@field:SerializedName("end_lat")
	val endLat: Double? = null,

	@field:SerializedName("distance")
	val distance: Double? = null,

	@field:SerializedName("areaPickupDescription")
	val areaPickupDescription: Any? = null,

	@field:SerializedName("start")
	val start: String? = null,

	@field:SerializedName("areaDropOffDescription")
	val areaDropOffDescription: String? = null,

	@field:SerializedName("areaDropOffCharge")
	val areaDropOffCharge: Int? = null,

	@field:SerializedName("areaDropOffCategory")
	val areaDropOffCategory: Int? = null,

	@field:SerializedName("fixedPrice")
	val fixedPrice: Boolean? = null,

	@field:SerializedName("routeDirectionSteps")
	val routeDirectionSteps: List<RouteDirectionStepsItem?>? = null,

	@field:SerializedName("durationExtraCharge")
	val durationExtraCharge: Any? = null,

	@field:SerializedName("areaPickupCharge")
	val areaPickupCharge: Double? = null,

	@field:SerializedName("passThroughtPrice")
	val passThroughtPrice: Double? = null,

	@field:SerializedName("start_lng")
	val startLng: Double? = null,

	@field:SerializedName("pmgCost")
	val pmgCost: Double? = null,

	@field:SerializedName("price")
	val price: Double? = null,

	@field:SerializedName("priceEveryExtraDistance")
	val priceEveryExtraDistance: Any? = null,

	@field:SerializedName("overviewRouteDirectionSteps")
	val overviewRouteDirectionSteps: OverviewRouteDirectionSteps? = null,

	@field:SerializedName("areaPickupCategory")
	val areaPickupCategory: Any? = null,

	@field:SerializedName("start_lat")
	val startLat: Double? = null,

	@field:SerializedName("end_lng")
	val endLng: Double? = null,

	@field:SerializedName("end")
	val end: String? = null,

	@field:SerializedName("time")
	val time: Int? = null
)
