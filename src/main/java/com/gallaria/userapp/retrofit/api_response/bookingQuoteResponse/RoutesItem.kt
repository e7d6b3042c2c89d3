/*
 * Gson model for one route inside a booking quote response, reached through LegsItem, Bounds and
 * OverviewPolyline. The snake_case keys overview_polyline and waypoint_order map onto camelCase
 * properties, and all fields stay null when absent.
 */
package com.gallaria.userapp.retrofit.api_response.bookingQuoteResponse

import com.google.gson.annotations.SerializedName

data class RoutesItem(

	@field:SerializedName("summary")
	val summary: String? = null,

	@field:SerializedName("copyrights")
	val copyrights: String? = null,

	@field:SerializedName("legs")
	val legs: List<LegsItem?>? = null,

	@field:SerializedName("warnings")
	val warnings: List<Any?>? = null,

	@field:SerializedName("bounds")
	val bounds: Bounds? = null,

	@field:SerializedName("overview_polyline")
	val overviewPolyline: OverviewPolyline? = null,

	@field:SerializedName("waypoint_order")
	val waypointOrder: List<Any?>? = null
)
