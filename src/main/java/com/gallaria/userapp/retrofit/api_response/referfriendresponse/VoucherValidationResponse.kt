/*
 * Gson fills these fields from the reply's JSON keys; any key absent from the reply leaves its
 * field null.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse

import com.google.gson.annotations.SerializedName

data class VoucherValidationResponse(

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("voucher")
	val voucher: Voucher? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
