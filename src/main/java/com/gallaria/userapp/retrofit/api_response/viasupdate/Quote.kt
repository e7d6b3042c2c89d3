/*
 * Holds one price quote for a route with vias, as read from a JSON response: start and end
 * coordinates, postcodes and addresses as strings, distance and duration, extras and vias lists,
 * and many price parts, most with a matching return-trip variant. Gson matches each JSON key in
 * @SerializedName to its property. Every constructor parameter has a null default, so Kotlin also
 * generates a no-argument constructor, and any key missing from the JSON leaves its property null.
 */
package com.gallaria.userapp.retrofit.api_response.viasupdate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Quote (

	@SerializedName("end_lat") val endLat : String? = null,
	@SerializedName("startPostCode") val startPostCode : String? = null,
	@SerializedName("distance") val distance : Double? = null,
	@SerializedName("durationSeconds") val durationSeconds : Int? = null,
	@SerializedName("periodPriceStart") val periodPriceStart : Int? = null,
	@SerializedName("extras") val extras : List<ExtrasItem>? = null,
	@SerializedName("objectivesExtraPassengersPrice") val objectivesExtraPassengersPrice : Int? = null,
	@SerializedName("returnObjectivesExtraPassengersPrice") val returnObjectivesExtraPassengersPrice : Int? = null,
	@SerializedName("durationExtraCharge") val durationExtraCharge : Int? = null,
	@SerializedName("returnSelectedObjectivesPrice") val returnSelectedObjectivesPrice : Int? = null,
	@SerializedName("vias") val vias : List<UpdateViasItem>? = null,
	@SerializedName("priceWithoutPeriod") val priceWithoutPeriod : Int? = null,
	@SerializedName("start_lng") val startLng : String? = null,
	@SerializedName("selectedObjectivesHours") val selectedObjectivesHours : List<@RawValue Any>? = null,
	@SerializedName("selectedObjectivesPrice") val selectedObjectivesPrice : Int? = null,
	@SerializedName("price") val price : Int? = null,
	@SerializedName("priceEveryExtraDistance") val priceEveryExtraDistance : Int? = null,
	@SerializedName("start_lat") val startLat : String? = null,
	@SerializedName("returnPriceEveryExtraDistance") val returnPriceEveryExtraDistance : Int? = null,
	@SerializedName("periodPriceEnd") val periodPriceEnd : Int? = null,
	@SerializedName("bookingformCCFee") val bookingformCCFee : Int? = null,
	@SerializedName("returnObjectivesExtraHours") val returnObjectivesExtraHours : Int? = null,
	@SerializedName("endPostCode") val endPostCode : String? = null,
	@SerializedName("infoMessage") val infoMessage : @RawValue Any? = null,
	@SerializedName("returnDriverPriceValue") val returnDriverPriceValue : Int? = null,
	@SerializedName("priceDifference") val priceDifference : Int? = null,
	@SerializedName("startAddress") val startAddress : String? = null,
	@SerializedName("oldPrice") val oldPrice : Int? = null,
	@SerializedName("ccFee") val ccFee : Int? = null,
	@SerializedName("objectivesExtraHours") val objectivesExtraHours : Int? = null,
	@SerializedName("returnDurationExtraCharge") val returnDurationExtraCharge : Int? = null,
	@SerializedName("toursExtraPassengersPrice") val toursExtraPassengersPrice : Int? = null,
	@SerializedName("end_lng") val endLng : String? = null,
	@SerializedName("time") val time : String? = null,
	@SerializedName("endAddress") val endAddress : String? = null,
	@SerializedName("driverPriceValue") val driverPriceValue : Int? = null,
	@SerializedName("destinationChanged") val destinationChanged : Boolean? = null
) : Parcelable
