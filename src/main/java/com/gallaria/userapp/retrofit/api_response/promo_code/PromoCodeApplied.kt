/*
 * Gson-decoded reply to applying a promo code, with a success flag, status code, message and the
 * applied Voucher.
 */
package com.gallaria.userapp.retrofit.api_response.promo_code

import com.google.gson.annotations.SerializedName

data class PromoCodeApplied(
	@SerializedName("success"  ) val success : Boolean? = null,
	@SerializedName("voucher"  ) val voucher : Voucher?  = null,
	@SerializedName("status"   ) val status  : Int?      = null,
	@SerializedName("message"  ) val message : String?   = null
)
