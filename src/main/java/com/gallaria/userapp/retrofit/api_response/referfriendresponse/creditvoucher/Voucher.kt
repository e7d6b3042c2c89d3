/*
 * Voucher details nested in CreditCovertResponse, with the same keys and fields as VouchersItem
 * but declared as a separate type.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse.creditvoucher

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a missing JSON key leaves its field null; voucherValidity stays
 * the server's string.
 */
data class Voucher(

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
