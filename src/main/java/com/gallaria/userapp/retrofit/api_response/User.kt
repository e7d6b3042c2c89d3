/*
 * Holds one user record decoded from JSON by Gson, with each property bound to the JSON key named
 * in its SerializedName annotation rather than to its Kotlin name. The class has no behaviour of
 * its own, so data flows one way: JSON text goes into the Gson decoder and out as a User whose
 * properties callers read. The @field: target puts each annotation on the backing field, which is
 * where Gson looks when it maps keys by reflection.
 */
package com.gallaria.userapp.retrofit.api_response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. A key that is absent or null in the JSON leaves its property null, and callers must
 * check before use. Properties typed Any? accept whatever JSON value arrives, which Gson turns
 * into a String, Boolean, Double, List or Map. A number always arrives as a Double, so
 * "deviceScreenWidth": 1080 reads back as 1080.0, while "id": 1080 fills the Int? property as
 * 1080. Data-class equality and copy cover every property.
 */
data class User(

	@field:SerializedName("lastLogin")
	val lastLogin: Any? = null,

	@field:SerializedName("gplusData")
	val gplusData: Any? = null,

	@field:SerializedName("apiKey")
	val apiKey: String? = null,

	@field:SerializedName("deviceOsType")
	val deviceOsType: Any? = null,

	@field:SerializedName("emailCanonical")
	val emailCanonical: String? = null,

	@field:SerializedName("twoStepVerificationCode")
	val twoStepVerificationCode: Any? = null,

	@field:SerializedName("password")
	val password: String? = null,

	@field:SerializedName("deviceSandbox")
	val deviceSandbox: Any? = null,

	@field:SerializedName("confirmationToken")
	val confirmationToken: Any? = null,

	@field:SerializedName("deviceUid")
	val deviceUid: Any? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("changeRequests")
	val changeRequests: Any? = null,

	@field:SerializedName("deviceType")
	val deviceType: Any? = null,

	@field:SerializedName("deviceScreenWidth")
	val deviceScreenWidth: Any? = null,

	@field:SerializedName("twitterUid")
	val twitterUid: Any? = null,

	@field:SerializedName("deviceApplicationName")
	val deviceApplicationName: Any? = null,

	@field:SerializedName("passwordRequestedAt")
	val passwordRequestedAt: Any? = null,

	@field:SerializedName("lastname")
	val lastname: String? = null,

	@field:SerializedName("facebookUid")
	val facebookUid: Any? = null,

	@field:SerializedName("driver")
	val driver: Any? = null,

	@field:SerializedName("phone")
	val phone: String? = null,

	@field:SerializedName("deviceApplicationVersion")
	val deviceApplicationVersion: Any? = null,

	@field:SerializedName("deviceOsApiVersion")
	val deviceOsApiVersion: Any? = null,

	@field:SerializedName("allowIpsToLogin")
	val allowIpsToLogin: Any? = null,

	@field:SerializedName("deviceScreenDensity")
	val deviceScreenDensity: Any? = null,

	@field:SerializedName("facebookName")
	val facebookName: Any? = null,

	@field:SerializedName("firstname")
	val firstname: String? = null,

	@field:SerializedName("gender")
	val gender: String? = null,

	@field:SerializedName("deviceScreenOrientation")
	val deviceScreenOrientation: Any? = null,

	@field:SerializedName("deviceVendor")
	val deviceVendor: Any? = null,

	@field:SerializedName("timezone")
	val timezone: Any? = null,

	@field:SerializedName("roles")
	val roles: List<String?>? = null,

	@field:SerializedName("deviceOsVersion")
	val deviceOsVersion: Any? = null,

	@field:SerializedName("gplusUid")
	val gplusUid: Any? = null,

	@field:SerializedName("locale")
	val locale: Any? = null,

	@field:SerializedName("twitterData")
	val twitterData: Any? = null,

	@field:SerializedName("enabled")
	val enabled: Boolean? = null,

	@field:SerializedName("plainPassword")
	val plainPassword: Any? = null,

	@field:SerializedName("company")
	val company: Any? = null,

	@field:SerializedName("deviceProduct")
	val deviceProduct: Any? = null,

	@field:SerializedName("facebookData")
	val facebookData: Any? = null,

	@field:SerializedName("deviceXid")
	val deviceXid: Any? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("deviceDatetime")
	val deviceDatetime: Any? = null,

	@field:SerializedName("gplusName")
	val gplusName: Any? = null,

	@field:SerializedName("website")
	val website: Any? = null,

	@field:SerializedName("salt")
	val salt: String? = null,

	@field:SerializedName("twitterName")
	val twitterName: Any? = null,

	@field:SerializedName("groups")
	val groups: Any? = null,

	@field:SerializedName("dateOfBirth")
	val dateOfBirth: Any? = null,

	@field:SerializedName("biography")
	val biography: Any? = null,

	@field:SerializedName("token")
	val token: Any? = null,

	@field:SerializedName("deviceScreenHeight")
	val deviceScreenHeight: Any? = null,

	@field:SerializedName("deviceModel")
	val deviceModel: Any? = null,

	@field:SerializedName("deviceTimeZone")
	val deviceTimeZone: Any? = null,

	@field:SerializedName("usernameCanonical")
	val usernameCanonical: String? = null,

	@field:SerializedName("account")
	val account: Any? = null,

	@field:SerializedName("username")
	val username: String? = null
)
