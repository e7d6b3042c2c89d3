/*
 * Gson reads data.topics into a list of TopicsItem; a missing data or topics key leaves null.
 */
package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * Events 852/888: the user's chat topics.
 */
data class TopicListResponse(

	@field:SerializedName("data")
	val data: Data? = null
) {
	data class Data(

		@field:SerializedName("topics")
		val topics: ArrayList<TopicsItem>? = null
	)
}
