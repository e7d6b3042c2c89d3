/*
 * Refer-friend voucher with the same JSON keys as the promo_code Voucher and a nested Validity
 * from this package.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse

import com.google.gson.annotations.SerializedName

data class Voucher(
	@SerializedName("discountType"    ) val discountType    : String?   = null,
	@SerializedName("id"              ) val id              : Int?      = null,
	@SerializedName("minJourneyValue" ) val minJourneyValue : String?      = null,
	@SerializedName("validity"        ) val validity        : Validity? = null,
	@SerializedName("value"           ) val value           : Int?      = null
)
