/*
 * One setting as a key and a value, both kept as strings.
 */
package com.gallaria.userapp.retrofit.api_response.settings_apiclient

import com.google.gson.annotations.SerializedName

data class SettingsItem(

	@SerializedName("key")
	val key: String? = null,

	@SerializedName("value")
	val value: String? = null
)
