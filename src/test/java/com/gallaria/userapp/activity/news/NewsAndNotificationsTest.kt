/*
 * Checks the news list, the news detail screen and the notification list against content placed on
 * TestBackend's server before each screen is built. Each test signs in during setUp and adds news
 * or a message. It then builds the activity, runs pending main-looper work with idle(), and lays
 * the RecyclerView out by hand so its rows exist and can be read or clicked.
 */
package com.gallaria.userapp.activity.news

import com.gallaria.userapp.idle
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.notification.NotificationListingActivity
import com.gallaria.userapp.activity.notificationdetails.NewsDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsAndNotificationsTest {
    @Before fun setUp() { TestBackend.start(); TestBackend.signIn() }
    @After fun tearDown() = TestBackend.stop()

    private fun rows(a: Activity): List<View> {
        // A RecyclerView binds no rows until it is measured and laid out, so a 1080×1920 box is
        // forced here. measure(0, 0) passes UNSPECIFIED specs.
        val list = a.findViewById<RecyclerView>(R.id.rcly_news)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Only rows that fit inside that box are attached, so this returns the visible children,
        // not every adapter item.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Published news is listed and a row opens its details. */
    @Test fun newsListedAndOpened() {
        val n = TestBackend.server.publishNews("Airport fares frozen", "Fixed prices to Heathrow all summer.")
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get().also { idle() }
        // single() fails if the list holds anything other than the one published item.
        val row = rows(news).single()
        assertEquals("Airport fares frozen", row.text(R.id.titleTv))
        row.performClick()
        val open = shadowOf(news).nextStartedActivity
        // The row passes the news id as the int extra "newsid"; the default 0 makes a missing
        // extra fail the check.
        assertEquals(n.id, open.getIntExtra("newsid", 0))
        // Building from the captured intent gives the detail screen the same id, so it loads that
        // item.
        val details = Robolectric.buildActivity(NewsDetailsActivity::class.java, open).setup().get().also { idle() }
        val page = details.window.decorView
        assertEquals(listOf("Airport fares frozen", "Fixed prices to Heathrow all summer."), listOf(page.text(R.id.tv_title), page.text(R.id.tv_details)))
    }

    /** Notifications the user received are listed newest first; a tap opens nothing. */
    @Test fun notificationsListed() {
        TestBackend.server.publishNews("Airport fares frozen", "Fixed prices to Heathrow all summer.")
        TestBackend.server.sendMessage("ann@mail.example", "Your invoice is ready.")
        val screen = Robolectric.buildActivity(NotificationListingActivity::class.java).setup().get().also { idle() }
        val shown = rows(screen)
        // Newest first means the message, sent after the news, is on top. A news row puts its
        // title in the detail field and the word "News" in the title field.
        assertEquals(listOf("Message" to "Your invoice is ready.", "News" to "Airport fares frozen"),
            shown.map { it.text(R.id.titleTv) to it.text(R.id.detailstv) })
        shown[0].performClick()
        // A null next intent means the tap started no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
