/*
 * Gson model of the department list reply: a status code and the departments, each as
 * DepartmentsItems.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import com.google.gson.annotations.SerializedName

data class DepartmentListResponse(

	@field:SerializedName("status")
	val status: Int? = null,

	@field:SerializedName("departments")
	val departments: List<DepartmentsItems>? = null
)
