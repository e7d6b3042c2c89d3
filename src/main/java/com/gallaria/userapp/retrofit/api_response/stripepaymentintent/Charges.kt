/*
 * Gson model of one page of a charge list; each field defaults to null when its key is absent.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class Charges(
    @SerializedName("data")
    val data: List<Any?>? = null,
    @SerializedName("total_count")
    val totalCount: Int? = null,
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("object")
    val paymentObject: String? = null
)
