/*
 * Refer-friend copy of the promo_code Validity with identical keys; the Voucher in this package
 * resolves to this class.
 */
package com.gallaria.userapp.retrofit.api_response.referfriendresponse

import com.google.gson.annotations.SerializedName

data class Validity(
	@SerializedName("date"          ) val date         : String? = null,
	@SerializedName("timezone"      ) val timezone     : String? = null,
	@SerializedName("timezone_type" ) val timezoneType : Int?    = null
)
