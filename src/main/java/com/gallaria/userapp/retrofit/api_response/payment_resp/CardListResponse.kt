/*
 * Holds a Gson-parsed card list reply with its status code and message.
 */
package com.gallaria.userapp.retrofit.api_response.payment_resp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent "message" key stays "" rather than null.
 */
data class CardListResponse(
    @SerializedName("cards")
    val cards: List<CardsItem>? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = ""
)
