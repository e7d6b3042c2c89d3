/*
 * One topic row of the topic list, filled by Gson; every field is a nullable String.
 */
package com.gallaria.userapp.activity.socket.response

import com.google.gson.annotations.SerializedName

/**
 * lastPostDate is plain text here, not a Created object.
 */
data class TopicsItem(

	@field:SerializedName("hash")
	val hash: String? = null,

	@field:SerializedName("lastPost")
	val lastPost: String? = null,

	@field:SerializedName("lastPostDate")
	val lastPostDate: String? = null,

	/**
	 * "0" while the last post is unseen.
	 */
	@field:SerializedName("lastPostSeen")
	val lastPostSeen: String? = null,

	@field:SerializedName("lastPostSenderKey")
	val lastPostSenderKey: String? = null
)
