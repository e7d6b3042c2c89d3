/*
 * Top-level profile reply: the user object and a numeric status, each null when absent.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("status") val status: Int? = null
)
