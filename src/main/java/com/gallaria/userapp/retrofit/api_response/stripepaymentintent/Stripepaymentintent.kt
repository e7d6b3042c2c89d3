/*
 * Top-level Gson response pairing a PaymentIntent with a numeric status; either may be null.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class Stripepaymentintent(
    @SerializedName("paymentIntent")
    val paymentIntent: PaymentIntent? = null,
    @SerializedName("status")
    val status: Int? = null
)
