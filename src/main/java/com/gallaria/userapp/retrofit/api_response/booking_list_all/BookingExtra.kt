/*
 * Gson maps the snake_case JSON keys, such as extra_details and short_name, onto these nullable
 * properties; any key missing from the response leaves its property null.
 */
package com.gallaria.userapp.retrofit.api_response.booking_list_all

import com.google.gson.annotations.SerializedName

data class BookingExtra(
    @SerializedName("extra_details") val extraDetails: String? = null,
    @SerializedName("charge") val charge: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("id") val id: Int? = null

)
