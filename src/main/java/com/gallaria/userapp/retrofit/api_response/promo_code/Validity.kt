/*
 * Gson-mapped date object nested in a promo-code Voucher; each field stays null when its JSON key
 * is absent.
 */
package com.gallaria.userapp.retrofit.api_response.promo_code

import com.google.gson.annotations.SerializedName

data class Validity(
	@SerializedName("date"          ) val date         : String? = null,
	@SerializedName("timezone"      ) val timezone     : String? = null,
	@SerializedName("timezone_type" ) val timezoneType : Int?    = null
)
