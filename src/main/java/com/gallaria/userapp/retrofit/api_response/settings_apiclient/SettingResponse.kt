/*
 * Gson model of the settings reply: status, currency string, key/value settings and employer
 * types. The settings list may hold null entries.
 */
package com.gallaria.userapp.retrofit.api_response.settings_apiclient

import com.google.gson.annotations.SerializedName

data class SettingResponse(

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("currency")
	val currency: String? = null,

	@SerializedName("settings")
	val settings: List<SettingsItem?>? = null,

	@SerializedName("employerTypes")
	val employerTypes: List<EmployerTypesItem>? = null
)
