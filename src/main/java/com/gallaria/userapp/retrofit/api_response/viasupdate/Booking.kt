package com.gallaria.userapp.retrofit.api_response.viasupdate

import com.google.gson.annotations.SerializedName

/**
 * The quote price and coordinates are Double, the other prices Int. Every field defaults to null,
 * so a missing key stays null rather than zero. The vias list may be null, empty, or hold null entries.
 */
data class Booking(
    @SerializedName("original_price")
    val originalPrice: Int? = null,
    @SerializedName("destination_lng")
    val destinationLng: Double? = null,
    @SerializedName("destination_address")
    val destinationAddress: String? = null,
    @SerializedName("destination_post_code")
    val destinationPostCode: String? = null,
    @SerializedName("pick_up_address")
    val pickUpAddress: String? = null,
    @SerializedName("pick_up_lat")
    val pickUpLat: Double? = null,
    @SerializedName("pick_up_post_code")
    val pickUpPostCode: String? = null,
    @SerializedName("quote_price")
    val quotePrice: Double? = null,
    @SerializedName("pick_up_lng")
    val pickUpLng: Double? = null,
    @SerializedName("vias")
    val vias: List<ViasItem?>? = null,
    @SerializedName("destination_lat")
    val destinationLat: Double? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("override_price")
    val overridePrice: Int? = null,
    @SerializedName("key")
    val key: String? = null
)
