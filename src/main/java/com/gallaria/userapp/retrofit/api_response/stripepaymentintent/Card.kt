/*
 * Gson model of card payment options; installments is typed Any?, so it accepts any JSON shape.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("installments")
    val installments: Any? = null,
    @SerializedName("request_three_d_secure")
    val requestThreeDSecure: String? = null
)
