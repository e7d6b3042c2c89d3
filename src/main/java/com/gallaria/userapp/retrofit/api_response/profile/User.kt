/*
 * Holds the profile's user fields, nesting the Company record and an account object read from the
 * same JSON.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

/**
 * Dates, rating and phone stay strings and are not parsed here; username defaults to null, not "",
 * so a missing username matches a JSON null.
 */
data class User(
    @SerializedName("firstname")
    val firstname: String? = "",
    @SerializedName("gender")
    val gender: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("review_rating")
    val reviewRating: String? = "",
    @SerializedName("lastname")
    val lastname: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("company")
    val company: Company? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("account")
    val account: Account? = null,
    @SerializedName("username")
    val username: String? = null
)
