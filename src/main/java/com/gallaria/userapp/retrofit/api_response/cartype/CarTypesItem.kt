/*
 * Describes one car type within the car-type reply: seating and luggage capacity, pricing figures,
 * display flags and nested replacement entries. Each of these is bound by @SerializedName to a
 * snake_case JSON key. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor that Gson can use, and keys missing from the JSON keep their defaults.
 * isSelected has no annotation, so Gson matches it only against a key spelled isSelected. As the
 * sole var, it can be flipped locally to mark the chosen type.
 */
package com.gallaria.userapp.retrofit.api_response.cartype

import com.google.gson.annotations.SerializedName

/**
 * A missing image key yields an empty string and a missing passengers key yields 0, but an
 * explicit JSON null overrides either default with null, so callers must still null-check every
 * annotated field. isSelected sits in the primary constructor, so it takes part in equals,
 * hashCode and copy: two items that differ only in selection compare unequal.
 */
data class CarTypesItem(

    @SerializedName("image"                          ) val image                        : String?                 = "",
    @SerializedName("passengers"                     ) val passengers                   : Int?                    = 0,
    @SerializedName("every_extra_distance_cost"      ) val everyExtraDistanceCost       : Double?                 = null,
    @SerializedName("minimum_charge"                 ) val minimumCharge                : Double?                 = null,
    @SerializedName("every_extra_distance"           ) val everyExtraDistance           : Double?                 = null,
    @SerializedName("description"                    ) val description                  : String?                 = null,
    @SerializedName("quick_quote_pricing"            ) val quickQuotePricing            : Double?                 = null,
    @SerializedName("long_distance"                  ) val longDistance                 : Double?                 = null,
    @SerializedName("show_on_booking_form"           ) val showOnBookingForm            : Boolean?                = null,
    @SerializedName("price_unit"                     ) val priceUnit                    : Double?                 = null,
    @SerializedName("luggage"                        ) val luggage                      : Int?                    = null,
    @SerializedName("hand_luggage"                   ) val handLuggage                  : Int?                    = null,
    @SerializedName("name"                           ) val name                         : String?                 = null,
    @SerializedName("long_distance_adjustment"       ) val longDistanceAdjustment       : Double?                 = null,
    @SerializedName("short_name"                     ) val shortName                    : String?                 = null,
    @SerializedName("max_price_undispatched_booking" ) val maxPriceUndispatchedBooking  : Int?                    = null,
    @SerializedName("id"                             ) val id                           : Int?                    = null,
    @SerializedName("dynamic_pricing_charge"         ) val dynamicPricingCharge         : Double?                 = null,
    @SerializedName("replacements"                   ) val replacements                 : List<ReplacementsItem>? = null,
    @SerializedName("tour_extra_price_per_hour"      ) val tourExtraPricePerHour        : Double?                 = null,
    @SerializedName("status"                         ) val status                       : Boolean?                = null,
    var isSelected : Boolean = false,
)
