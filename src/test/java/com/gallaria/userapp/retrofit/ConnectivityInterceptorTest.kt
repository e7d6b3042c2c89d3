/*
 * Checks two failure paths of the Retrofit client that AppClient builds, using MockWebServer. With
 * no active network, the call fails with NoConnectivityException before any request is sent. An
 * HTTP error status reaches the Rx error channel as Retrofit's HttpException with its body intact.
 * api() points dev_toggle at the mock server before building the client, so every call goes there.
 */
package com.gallaria.userapp.retrofit

import android.net.ConnectivityManager
import com.gallaria.userapp.utill.PreferenceConnector
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ConnectivityInterceptorTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance, shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun api(): ApiInterface {
        // server.url starts the server if it is not running yet. Saving that address as dev_toggle
        // makes getClient target it.
        PreferenceConnector.writeString(context, "dev_toggle", server.url("/").toString())
        return AppClient().getClient(context).create(ApiInterface::class.java)
    }

    @Test
    fun offlineCallFailsWithNoConnectivityBeforeSending() {
        // A null active network info is the offline state the interceptor is expected to reject.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // test() subscribes and records events, and errors()[0] is the first error reported.
        val error = api().resetPasswordapi("a@mail.example").test().errors()[0]

        assertTrue(error is NoConnectivityException)
        assertEquals("No internet connection", error.message)
        // No request ever reached the server, so the failure happened before sending.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun httpErrorStatusReachesOnErrorAsRetrofitHttpException() {
        // A 422 status with a JSON body.
        server.enqueue(MockResponse().setResponseCode(422).setBody("{\"message\":\"Unknown email\"}"))

        val error = api().resetPasswordapi("a@mail.example").test().errors()[0]

        assertTrue(error is HttpException)
        // The error body is read back unchanged through the exception's response.
        assertEquals("{\"message\":\"Unknown email\"}", (error as HttpException).response()!!.errorBody()!!.string())
    }
}
