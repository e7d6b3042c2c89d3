/*
 * Gson reads the vouchers array into VouchersItem entries; a missing key leaves vouchers null, not
 * an empty list.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse.convertdcouponlist

import com.google.gson.annotations.SerializedName

data class ConvertdVouchersResponse(

	@field:SerializedName("vouchers")
	val vouchers: List<VouchersItem>? = null,

	@field:SerializedName("status")
	val status: Int? = null
)
