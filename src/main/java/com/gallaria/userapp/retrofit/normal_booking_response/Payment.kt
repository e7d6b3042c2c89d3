/*
 * Gson model that reads only payment_token into paymentToken.
 */
package com.gallaria.userapp.retrofit.normal_booking_response

import com.google.gson.annotations.SerializedName

data class Payment(

	@field:SerializedName("payment_token")
	val paymentToken: String? = null
)
