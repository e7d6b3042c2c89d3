/*
 * One entry of the converted-vouchers list, which Gson builds by mapping snake_case JSON keys onto
 * camelCase fields.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must handle missing values;
 * voucherValidity is kept as the raw string, unparsed.
 */
data class VouchersItem(

	@field:SerializedName("multiple_used")
	val multipleUsed: Boolean? = null,

	@field:SerializedName("voucher_validity")
	val voucherValidity: String? = null,

	@field:SerializedName("max_use")
	val maxUse: Int? = null,

	@field:SerializedName("voucher_code")
	val voucherCode: String? = null,

	@field:SerializedName("voucher_discount_type")
	val voucherDiscountType: String? = null,

	@field:SerializedName("voucher_value")
	val voucherValue: Int? = null,

	@field:SerializedName("type")
	val type: Int? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
