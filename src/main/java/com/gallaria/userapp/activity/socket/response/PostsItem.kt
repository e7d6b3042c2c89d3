package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * One chat post from the socket. Also the shape of ReceivedPostResponse's "details", which carries
 * every field here except sender.
 */
data class PostsItem(

	@field:SerializedName("firstname")
	val firstname: String? = null,

	@field:SerializedName("sender")
	val sender: Int? = null,

	@field:SerializedName("apiKey")
	val apiKey: String? = null,

	@field:SerializedName("created")
	val created: Created? = null,

	@field:SerializedName("postId")
	val postId: Int? = null,

	@field:SerializedName("seenDate")
	val seenDate: SeenDate? = null,

	@field:SerializedName("hash")
	val hash: String? = null,

	@field:SerializedName("content")
	val content: String? = null,

	@field:SerializedName("seen")
	val seen: Boolean? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("lastname")
	val lastname: String? = null,

	@field:SerializedName("username")
	val username: String? = null
)
