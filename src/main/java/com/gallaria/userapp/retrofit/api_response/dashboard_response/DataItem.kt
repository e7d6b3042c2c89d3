/*
 * One dashboard slide: picture path, title and description. Any key missing from the JSON stays
 * null.
 */
package com.gallaria.userapp.retrofit.api_response.dashboard_response

import com.google.gson.annotations.SerializedName

data class DataItem(

	@SerializedName("picture_path")
	val picturePath: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("description")
	val description: String? = null
)
