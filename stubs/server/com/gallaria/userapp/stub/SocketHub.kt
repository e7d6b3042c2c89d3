// Stands in for the app's own socket server (WAMP v1 frames over a WebSocket): [5,key] subscribes,
// [6,key] unsubscribes, [7,key,{event,data}] calls an event, and the server publishes
// [8,key,{event,...}] to the subscriber. Events for a client that is not subscribed wait and go out
// when it subscribes.
package com.gallaria.userapp.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SocketHub(private val store: Store) {
    private val subscribers = mutableMapOf<String, MutableSet<WebSocket>>()
    private val waiting = mutableMapOf<String, MutableList<String>>()
    private val open = mutableSetOf<WebSocket>()

    /** Sends an event to the client's subscribed sockets, or keeps it until the client subscribes. */
    fun publish(user: User, event: JsonObject) = synchronized(store) {
        val frame = "[8,\"${user.apiKey}\",$event]"
        val open = subscribers[user.apiKey].orEmpty()
        if (open.isEmpty()) waiting.getOrPut(user.apiKey) { mutableListOf() }.add(frame) else open.forEach { it.send(frame) }
    }

    fun listener() = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(store) { open.add(webSocket) }
            webSocket.send("[0,\"${newKey(12)}\",1,\"stand-in\"]")
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(store) {
            val frame = JsonParser.parseString(text).asJsonArray
            val user = store.user(frame[1].asString) ?: return@synchronized
            when (frame[0].asInt) {
                5 -> { subscribers.getOrPut(user.apiKey) { mutableSetOf() }.add(webSocket)
                       waiting.remove(user.apiKey)?.forEach { webSocket.send(it) } }
                6 -> subscribers[user.apiKey]?.remove(webSocket)
                7 -> call(user, frame[2].asJsonObject, webSocket)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
    }

    private fun drop(ws: WebSocket) = synchronized(store) { open.remove(ws); subscribers.values.forEach { it.remove(ws) } }

    /** Closes every socket, as the server going down does. */
    fun closeAll() = synchronized(store) { open.toList() }.forEach { it.close(1001, "server shutdown") }

    private fun reply(user: User, ws: WebSocket, event: JsonObject) = ws.send("[8,\"${user.apiKey}\",$event]")

    /** Chat events from the chat screens; ping (-2) and location (0) frames need no answer. */
    private fun call(user: User, e: JsonObject, ws: WebSocket) {
        val data = e.getAsJsonObject("data") ?: JsonObject()
        fun topic() = store.topics.firstOrNull { it.user == user && it.hash == data.get("hash")?.asString }
        when (e.get("event").asInt) {
            832 -> reply(user, ws, j("event" to 852, "data" to j("topics" to store.topics.filter { it.user == user }
                .sortedByDescending { it.posts.last().created }.map { topicJson(it) })))
            834 -> topic()?.let { t -> reply(user, ws, j("event" to 854, "data" to j(
                "posts" to t.posts.reversed().map { postJson(it, user.branch) }))) }
            835 -> {
                val t = Topic(user, now()).also { store.topics.add(it) }
                val content = data.getAsJsonObject("post_details")?.get("content")?.asString ?: ""
                reply(user, ws, received(839, post(t, user, content), "Your conversation with support has started."))
            }
            836 -> topic()?.let { t ->
                val content = JsonParser.parseString(data.get("details").asString).asJsonObject.get("content").asString
                reply(user, ws, received(840, post(t, user, content), "Message sent."))
            }
            837 -> topic()?.let { store.topics.remove(it) }
            841 -> data.getAsJsonArray("hashes")?.map { it.asString }?.let { hashes ->
                store.topics.filter { it.user == user }.flatMap { it.posts }
                    .filter { it.hash in hashes && it.senderKey != user.apiKey && it.seen == null }.forEach { it.seen = now() } }
        }
    }

    private fun post(t: Topic, u: User, content: String) =
        Post(store.nextId(), t, 3, u.apiKey, u.firstname, u.lastname, u.email, content, now()).also { t.posts.add(it) }

    /** The received-post event (839 new conversation, 840 new post) with the post and its topic. */
    fun received(event: Int, p: Post, message: String) = j("event" to event, "message" to message,
        "data" to j("topic" to p.topic.hash, "details" to postJson(p, p.topic.user.branch), "topicDetails" to j("sender" to p.sender)))
}
