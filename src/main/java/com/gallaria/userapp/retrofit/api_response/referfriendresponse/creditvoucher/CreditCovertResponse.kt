/*
 * Gson maps the voucher, status and message keys here; a missing message stays empty, while an
 * explicit JSON null makes it null.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse.creditvoucher

import com.google.gson.annotations.SerializedName

data class CreditCovertResponse(

	@field:SerializedName("voucher")
	val voucher: Voucher? = null,

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("message")
	val message: String? = ""
)
