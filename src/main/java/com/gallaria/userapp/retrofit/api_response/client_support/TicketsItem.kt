/*
 * Holds one support ticket decoded from JSON by Gson, with each property bound to its JSON key by
 * @SerializedName.
 */
package com.gallaria.userapp.retrofit.api_response.client_support

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key leaves null; departments may
 * be null and may also hold null entries.
 */
data class TicketsItem(

	@SerializedName("booking")
	val booking: String? = null,

	@SerializedName("subject")
	val subject: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("created_date")
	val createdDate: String? = null,

	@SerializedName("departments")
	val departments: List<DepartmentsItem?>? = null,

	@SerializedName("type")
	val type: Int? = null,

	@SerializedName("user")
	val user: String? = null,

	@SerializedName("update_date")
	val updateDate: String? = null,

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("attachment")
	val attachment: String? = null,

	@SerializedName("replyUser")
	val replyUser: String? = null
)
