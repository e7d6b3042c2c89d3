/*
 * Wraps the single NewsItem under the reply's data key, null if absent.
 */
package com.gallaria.userapp.retrofit.api_response.newsresponse

import com.google.gson.annotations.SerializedName

data class NewsDetailsResponse(

	@SerializedName("data")
	val data: NewsItem? = null
)
