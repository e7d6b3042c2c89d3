package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * Events 839/840: a post arrived in the topic whose hash is "topic".
 */
data class ReceivedPostResponse(

	@field:SerializedName("data")
	val data: Data? = null
) {
	data class Data(

		@field:SerializedName("topic")
		val topic: String? = null,

		@field:SerializedName("details")
		val details: PostsItem? = null,

		@field:SerializedName("topicDetails")
		val topicDetails: TopicDetails? = null
	)

	data class TopicDetails(

		@field:SerializedName("sender")
		val sender: Int? = null
	)
}
