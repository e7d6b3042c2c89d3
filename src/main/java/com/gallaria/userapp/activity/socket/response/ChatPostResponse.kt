/*
 * Gson fills data.posts from the event's JSON; any key the payload lacks stays null here.
 */
package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * Event 854: the posts of one topic.
 */
data class ChatPostResponse(

	@field:SerializedName("data")
	val data: Data? = null
) {
	data class Data(

		@field:SerializedName("posts")
		val posts: ArrayList<PostsItem>? = null
	)
}
