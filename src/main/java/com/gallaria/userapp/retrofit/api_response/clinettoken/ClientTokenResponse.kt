/*
 * A Gson-decoded reply holding a client token and a status code, each null if absent.
 */
package com.gallaria.userapp.retrofit.api_response.clinettoken

import com.google.gson.annotations.SerializedName

data class ClientTokenResponse(

    @SerializedName("clientToken")
    val clientToken: String? = null,

    @SerializedName("status")
    val status: Int? = null
)
