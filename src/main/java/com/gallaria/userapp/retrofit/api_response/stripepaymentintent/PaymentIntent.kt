/*
 * Gson model that reads only client_secret from the reply.
 */
package com.gallaria.userapp.retrofit.api_response.stripepaymentintent

import com.google.gson.annotations.SerializedName

data class PaymentIntent(

	@SerializedName("client_secret")
	val clientSecret: String? = null
)
