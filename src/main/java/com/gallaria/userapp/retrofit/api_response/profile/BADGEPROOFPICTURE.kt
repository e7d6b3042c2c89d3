/*
 * Maps a JSON object with path and status strings, both nullable and empty by default.
 */
package com.gallaria.userapp.retrofit.api_response.profile

import com.google.gson.annotations.SerializedName

data class BADGEPROOFPICTURE(
	@SerializedName("path") val path: String? = "",
	@SerializedName("status") val status: String? = ""
)
