package com.gallaria.userapp.stub

import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.retrofit.ApiInterface
import com.gallaria.userapp.retrofit.AppClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.TreeMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer().start()
    private val live = MyApp.LIVE_UK_URL to MyApp.SOCKET_LIVE_UK_URL

    /** The app's own client, pointed at the stand-in as its default (live UK) server and socket. */
    private val api = run {
        MyApp.LIVE_UK_URL = server.url()
        MyApp.SOCKET_LIVE_UK_URL = server.url().replace("http", "ws") + "devcall"
        AppClient().getClient(context).create(ApiInterface::class.java)
    }

    @After fun stop() {
        server.shutdown()
        MyApp.LIVE_UK_URL = live.first
        MyApp.SOCKET_LIVE_UK_URL = live.second
    }

    private fun register() = api.registerapi("ann@mail.example", "secret1", "Ann", "Lee", "07700900123").blockingFirst()

    @Test fun registerSignInAndReadUserBack() {
        assertEquals(200, register().status)
        assertEquals(409, register().status)
        assertEquals(401, api.loginapi("ann@mail.example", "wrong12").blockingFirst().status)
        val key = api.loginapi("ann@mail.example", "secret1").blockingFirst().user!!.apiKey!!
        val user = api.clientProfile(key).blockingFirst().user!!
        assertEquals("Ann", user.firstname)
        assertEquals("07700900123", user.phone)
        assertEquals(401, (api.clientProfile("nobody").test().errors()[0] as HttpException).code())
    }

    @Test fun socketAnswersSubscribeWithTheDriverOnTheWay() {
        val key = register().user!!.apiKey!!
        val form = TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "car_type_id" to "1",
            "passengers_number" to "2", "extras_ids[8]" to "0", "pick_up_date" to "${now() + 7200}"))
        val bookingKey = api.normalBooking(form, key).blockingFirst().booking!!.key!!
        server.driverOnTheWay(bookingKey)

        val frames = LinkedBlockingQueue<String>()
        val ws = OkHttpClient().newWebSocket(Request.Builder().url(AppClient().getWssUrl(key, context)).build(),
            object : WebSocketListener() { override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) } })
        ws.send("[5,\"$key\"]")
        val event = generateSequence { frames.poll(5, TimeUnit.SECONDS) }.first { it.startsWith("[8,") }
        assertTrue(event, event.startsWith("[8,\"$key\",{\"event\":30,\"booking\":\"$bookingKey\""))
        assertEquals(13, api.getProfiledata(bookingKey, key).blockingFirst().booking.status)
        ws.close(1000, null)
    }
}
