package com.gallaria.userapp.activity.application

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.connectionlog.ConnectionLogActivity
import com.gallaria.userapp.activity.credits.CreditsActivity
import com.gallaria.userapp.activity.profile.ProfileActivity
import com.gallaria.userapp.retrofit.AppClient
import com.gallaria.userapp.service.LocationService
import com.gallaria.userapp.utilities.SwitchButton
import com.gallaria.userapp.utill.AppUtil
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ApplicationInfoTest {
    @Before fun setUp() { TestBackend.start(); TestBackend.signIn() }
    @After fun tearDown() = TestBackend.stop()

    private fun <T : Activity> open(c: Class<T>): T = Robolectric.buildActivity(c).setup().get().also { idle() }
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This reads the server URL the switch last stored, or an empty string if none is stored.
     */
    private fun toggle() = PreferenceConnector.readString(app, "dev_toggle", "")

    /** The dev/live switch stores the server and rebuilds the client on it; Credits and Connection log open their screens. */
    @Test fun devLiveSwitchRebuildsClientAndMenuOpensScreens() {
        MyApp.DEV_UK_URL = TestBackend.server.url().replace("127.0.0.1", "localhost")
        val info = open(ApplicationActivity::class.java)
        assertEquals("App Version 3.1.1", info.v<TextView>(R.id.txtappVersion).text.toString())
        val switch = info.v<SwitchButton>(R.id.oflineOnlineBtn)
        // The switch starts unchecked, which means live; the first click turns on dev.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertEquals(MyApp.DEV_UK_URL, toggle())
        assertEquals(MyApp.DEV_UK_URL, AppClient.mAppClient!!.baseUrl().toString())
        // Switching to the UK dev server starts LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        switch.performClick()
        assertEquals(MyApp.LIVE_UK_URL to MyApp.LIVE_UK_URL, toggle() to AppClient.mAppClient!!.baseUrl().toString())

        // Clearing the started services means the next check sees only what the US switch starts.
        shadowOf(app).clearStartedServices()
        // With the US time zone stored, switching to dev picks DEV_US_URL and starts no
        // LocationService.
        PreferenceConnector.writeString(info, "app_timezone", MyApp.US_TIMEZONE)
        switch.performClick()
        assertEquals(MyApp.DEV_US_URL to MyApp.DEV_US_URL, toggle() to AppClient.mAppClient!!.baseUrl().toString())
        assertNull(shadowOf(app).nextStartedService)

        for ((id, screen) in listOf(R.id.credit to CreditsActivity::class.java, R.id.lnrreport to ConnectionLogActivity::class.java)) {
            info.v<View>(id).performClick()
            assertEquals(screen.name, shadowOf(info).nextStartedActivity.component!!.className)
        }
    }

    /** The log lists the calls the app made (ok and failed), refreshes, mails and clears on reset. */
    @Test fun connectionLogListsCallsRefreshesMailsAndResets() {
        // The first profile opening succeeds with the real key and logs a 200 row.
        open(ProfileActivity::class.java)
        val key = PreferenceConnector.readString(app, "apiKey", "")!!
        PreferenceConnector.writeString(app, "apiKey", "expired")
        open(ProfileActivity::class.java)
        PreferenceConnector.writeString(app, "apiKey", key)
        val log = open(ConnectionLogActivity::class.java)
        val rows = log.v<LinearLayout>(R.id.dynamicLayout)
        fun shown() = (0 until rows.childCount).map { i -> listOf(R.id.txtconnection, R.id.txtSuccess, R.id.txtoptionalerror)
            .joinToString(" | ") { rows.getChildAt(i).findViewById<TextView>(it)!!.text } }
        val url = MyApp.LIVE_UK_URL
        // Each row joins the numbered connection, its status and any error text; the first row's
        // error part is empty.
        assertEquals(listOf("1. Connection to $url | 200 OK | ", "2. Connection to $url | 0 Fail | HTTP 401 Client Error"), shown())

        // A third profile call adds a row that the log shows only after Refresh.
        open(ProfileActivity::class.java)
        log.v<View>(R.id.btnRefresh).performClick()
        assertEquals(3, rows.childCount)

        log.v<View>(R.id.btnEmailLog).performClick()
        val mail = shadowOf(log).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@mail.example", mail.action to mail.data.toString())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("HTTP 401 Client Error"))

        // Reset asks for confirmation first; the positive button empties both the rows on screen
        // and the list stored by AppUtil.
        log.v<View>(R.id.btnReset).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(0, rows.childCount)
        assertTrue(AppUtil.getConnectionLogList(app)!!.isEmpty())
    }
}
