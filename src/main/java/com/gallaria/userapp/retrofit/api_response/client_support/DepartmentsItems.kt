/*
 * One department from the department list, as an id and a display name.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import com.google.gson.annotations.SerializedName

data class DepartmentsItems(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("name")
	val name: String? = null
)
