/*
 * Holds a profile account as read from JSON by Gson. Each property is bound to a snake_case key
 * through @SerializedName, so the Kotlin name can differ from the key, as ba_door_number becomes
 * baDoorNumber. Every property is nullable, so a JSON null is accepted and replaces the declared
 * default.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

/**
 * Defaults differ by type: text fields start as an empty string, id and credit start as null, and
 * employerType starts as 0. Code reading these fields must handle both an empty string and null,
 * and for employerType both 0 and null.
 */
data class Account(
	@SerializedName("notes") val notes: String? = "",
	@SerializedName("birth_date") val birthDate: String? = "",
	@SerializedName("employer_name") val employerName: String? = "",
	@SerializedName("title") val title: String? = "",
	@SerializedName("ba_store_apt") val baStoreApt: String? = "",
	@SerializedName("id") val id: Int? = null,
	@SerializedName("ba_door_number") val baDoorNumber: String? = "",
	@SerializedName("department") val department: String? = "",
	@SerializedName("ba_address1") val baAddress1: String? = "",
	@SerializedName("credit") val credit: Int? = null,
	@SerializedName("job_title") val jobTitle: String? = "",
	@SerializedName("email") val email: String? = "",
	@SerializedName("ba_address2") val baAddress2: String? = "",
	@SerializedName("workplace_postcode") val workplacePostcode: String? = "",
	@SerializedName("ba_country") val baCountry: String? = "",
	@SerializedName("ba_postcode") val baPostcode: String? = "",
	@SerializedName("employer_phone") val employerPhone: String? = "",
	@SerializedName("creation_date") val creationDate: String? = "",
	@SerializedName("picture") val picture: String? = "",
	@SerializedName("phone") val phone: String? = "",
	@SerializedName("employer_type") val employerType: Int? = 0,
	@SerializedName("name") val name: String? = "",
	@SerializedName("ba_city") val baCity: String? = "",
	@SerializedName("files") val files: Files? = null,
	@SerializedName("updated") val updated: String? = ""
)
