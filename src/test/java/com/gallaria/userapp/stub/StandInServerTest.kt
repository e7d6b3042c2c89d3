package com.gallaria.userapp.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class StandInServerTest {
    private val server = StandInServer().start()
    private val http = OkHttpClient()

    @After fun stop() = server.shutdown()

    /** A request shaped like ApiInterface's: form fields for POST, header apiKey when signed in. */
    private fun call(path: String, form: Map<String, String>? = null, apiKey: String? = null): JsonObject {
        val b = Request.Builder().url(server.url() + path)
        apiKey?.let { b.header("apiKey", it) }
        form?.let { b.post(FormBody.Builder().apply { it.forEach { (k, v) -> add(k, v) } }.build()) }
        return http.newCall(b.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun register() = call("registerapi", mapOf("email" to "ann@mail.example", "password" to "secret1",
        "first_name" to "Ann", "last_name" to "Lee", "phone" to "07700900123"))

    @Test fun registerSignInAndReadUserBack() {
        assertEquals(200, register()["status"].asInt)
        assertEquals(409, register()["status"].asInt)
        assertEquals(401, call("loginapi", mapOf("username" to "ann@mail.example", "password" to "wrong12"))["status"].asInt)
        val key = call("loginapi", mapOf("username" to "ann@mail.example", "password" to "secret1"))["user"].asJsonObject["apiKey"].asString
        val user = call("api/client", apiKey = key)["user"].asJsonObject
        assertEquals("Ann", user["firstname"].asString)
        assertEquals("07700900123", user["phone"].asString)
        assertEquals(401, call("api/client", apiKey = "nobody")["status"].asInt)
    }

    @Test fun socketAnswersSubscribeWithTheDriverOnTheWay() {
        val key = register()["user"].asJsonObject["apiKey"].asString
        val booking = call("api/booking/add", mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe",
            "car_type_id" to "1", "passengers_number" to "2", "extras_ids[8]" to "0", "pick_up_date" to "${now() + 7200}"), key)
        val bookingKey = booking["booking"].asJsonObject["key"].asString
        server.driverOnTheWay(bookingKey)

        val frames = LinkedBlockingQueue<String>()
        val ws = http.newWebSocket(Request.Builder().url(server.url().replace("http", "ws") + "devcall").build(),
            object : WebSocketListener() { override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) } })
        ws.send("[5,\"$key\"]")
        val event = generateSequence { frames.poll(5, TimeUnit.SECONDS) }.first { it.startsWith("[8,") }
        assertTrue(event, event.startsWith("[8,\"$key\",{\"event\":30,\"booking\":\"$bookingKey\""))
        assertEquals(13, call("api/booking/$bookingKey", apiKey = key)["booking"].asJsonObject["status"].asInt)
        ws.close(1000, null)
    }
}
