/*
 * Gson-mapped refer-friend voucher details: usage rules, code, discount type and value, plus
 * status and message.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor that Gson uses, so an
 * absent key keeps its empty, zero or false default, while an explicit JSON null still yields
 * null.
 */
data class VoucherClientDetailResponse(

	@SerializedName("multiple_used"		    ) val multipleUsed		    : Boolean? = false,
	@SerializedName("voucher_validity"		) val voucherValidity		: String? = "",
	@SerializedName("max_use"				) val maxUse				: Int? = 0,
	@SerializedName("voucher_code"			) val voucherCode			: String? = "",
	@SerializedName("voucher_discount_type"	) val voucherDiscountType	: String? = "",
	@SerializedName("voucher_value"			) val voucherValue			: Int? = 0,
	@SerializedName("type"					) val type					: Int? = 0,
	@SerializedName("status"				) val status				: Int? = 0,
	@SerializedName("message"				) val message				: String? = ""

)
