/*
 * Checks the connection log that AppUtil keeps in preferences. Entries come back in the order they
 * were added, each stamped with the server that the "dev_toggle" preference named at that moment,
 * and a "connectionLog" value holding an empty list reads as no entries.
 */
package com.gallaria.userapp.utill

import com.gallaria.userapp.activity.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUtilConnectionLogTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun logKeepsEntriesInOrderWithTheServerThenSet() {
        // Robolectric gives each test a fresh application and preferences, so the log starts
        // empty.
        assertTrue(AppUtil.getConnectionLogList(context)!!.isEmpty())

        AppUtil.addConnectionToLog(context, "200", "1 Jan 2024 10:00", "")
        // The server changes between the two adds, so the expected links show that each link is
        // taken when the entry is added, not when the log is read.
        PreferenceConnector.writeString(context, "dev_toggle", MyApp.DEV_US_URL)
        AppUtil.addConnectionToLog(context, "", "1 Jan 2024 10:01", "timeout")

        val log = AppUtil.getConnectionLogList(context)!!
        assertEquals(listOf("200", ""), log.map { it.status })
        assertEquals(listOf(MyApp.LIVE_UK_URL, MyApp.DEV_US_URL), log.map { it.link })
        assertEquals(listOf("1 Jan 2024 10:00", "1 Jan 2024 10:01"), log.map { it.date })
        assertEquals("timeout", log[1].error)
    }

    @Test
    fun logClearedByTheLogScreenReadsEmpty() {
        AppUtil.addConnectionToLog(context, "200", "1 Jan 2024 10:00", "")
        // What the connection log screen's reset writes.
        PreferenceConnector.writeString(context, "connectionLog", "{\"list\":[]}")

        assertTrue(AppUtil.getConnectionLogList(context)!!.isEmpty())
    }
}
