/*
 * Gson wrapper that nests Card options under the JSON card key; null if absent.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class PaymentMethodOptions(
    @SerializedName("card")
    val card: Card? = null
)
