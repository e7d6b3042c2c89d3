/*
 * One employer type from the settings reply, as an id and a name.
 */
package com.gallaria.userapp.retrofit.api_response.settings_apiclient

import com.google.gson.annotations.SerializedName

data class EmployerTypesItem(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("name")
	val name: String? = null
)
