/*
 * Checks that AppClient takes both the REST base URL and the socket URL from the dev_toggle
 * preference, uses the live UK pair when nothing is saved, and that the static BASE_URL follows
 * the latest choice.
 */
package com.gallaria.userapp.retrofit

import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppClientTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun serverAndSocketFollowDevToggleDefaultingToLiveUk() {
        // No dev_toggle has been written yet, so the live UK address is expected.
        assertEquals(MyApp.LIVE_UK_URL, AppClient().getClient(context).baseUrl().toString())
        // The socket URL is the socket base followed by ?apiKey= and the key.
        assertEquals(MyApp.SOCKET_LIVE_UK_URL + "?apiKey=key1", AppClient().getWssUrl("key1", context))

        val choices = listOf(
            Triple(MyApp.DEV_UK_URL, MyApp.SOCKET_DEV_UK_URL, false),
            Triple(MyApp.LIVE_UK_URL, MyApp.SOCKET_LIVE_UK_URL, false),
            Triple(MyApp.DEV_US_URL, MyApp.SOCKET_DEV_US_URL, true),
            Triple(MyApp.LIVE_US_URL, MyApp.SOCKET_LIVE_US_URL, true)
        )
        for ((server, socket, us) in choices) {
            // Each server address is saved as it stands, and a new AppClient is built afterwards
            // so it reads the new value.
            PreferenceConnector.writeString(context, "dev_toggle", server)

            assertEquals(server, AppClient().getClient(context).baseUrl().toString())
            // Screens pick "$" or the pound sign from this.
            assertEquals(us, AppClient.BASE_URL.contains("us"))
            // The socket must always pair with the chosen server: dev with dev and US with US.
            assertEquals("$socket?apiKey=key1", AppClient().getWssUrl("key1", context))
        }
    }
}
