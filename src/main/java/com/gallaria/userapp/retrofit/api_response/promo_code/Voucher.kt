/*
 * Gson-mapped voucher inside PromoCodeApplied, giving discount type, amount, minimum journey value
 * and a nested expiry.
 */
package com.gallaria.userapp.retrofit.api_response.promo_code

import com.google.gson.annotations.SerializedName

data class Voucher(
	@SerializedName("discountType"    ) val discountType    : String?   = null,
	@SerializedName("id"              ) val id              : Int?      = null,
	@SerializedName("minJourneyValue" ) val minJourneyValue : Int?      = null,
	@SerializedName("validity"        ) val validity        : Validity? = null,
	@SerializedName("value"           ) val value           : Int?      = null
)
