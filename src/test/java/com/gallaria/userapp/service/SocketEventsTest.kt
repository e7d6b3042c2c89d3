/*
 * Exercises LocationService's socket connection against the test backend's hub: connecting at
 * start and after a sticky restart, reconnecting after the server drops it, turning each server
 * event into a SocketMessageActivity alert and an onward screen, and the chat topic flow. Socket
 * callbacks come from another thread onto the main looper, so the tests poll with waitFor until a
 * condition holds. The screens the service opens are read from the application's started-activity
 * queue. MyApp.connection is the live connection the tests inspect.
 */
package com.gallaria.userapp.service

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.idle
import com.gallaria.userapp.activity.MyApp
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingSocketDetailsActivity
import com.gallaria.userapp.activity.chat.ChatMessageActivity
import com.gallaria.userapp.activity.chat.ChatUserListActivity
import com.gallaria.userapp.activity.chat.CreateTopicActivity
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryActivity
import com.gallaria.userapp.activity.driveracceptedchat.DriverAcceptedChatActivity
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.activity.notificationdetails.NewsDetailsActivity
import com.gallaria.userapp.activity.socket.SocketMessageActivity
import com.gallaria.userapp.stub.now
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class SocketEventsTest {
    /**
     * Cast to MyApp to reach its connection field.
     */
    private val app get() = TestBackend.context() as MyApp
    private lateinit var apiKey: String

    @Before fun setUp() {
        TestBackend.start()
        apiKey = TestBackend.signIn().apiKey!!
        // Robolectric's media player needs media info for a data source before it can prepare it.
        // This provider returns default info for any source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the alert's ringtone plays
    }
    @After fun tearDown() = TestBackend.stop()

    /** Idles the main looper (where autobahn delivers its callbacks), moving its clock on by [step] each
     *  time, until [done], for at most 20 s. */
    private fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
        // The deadline uses wall-clock time. check throws IllegalStateException with "timed out"
        // once it passes.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // With the default zero step, only tasks already due run. A larger step also moves the
            // looper clock on, so delayed tasks fall due.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // The sleep gives the socket thread time to post its next callback.
            Thread.sleep(20)
        }
    }

    /** The service as the system starts it, connected to the stand-in's socket. */
    private fun startService() {
        // Passes flags 0 and start id 1, with the default intent from buildService.
        Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1)
        waitFor { app.connection?.isConnected == true }
    }

    /** The next screen the service opens. */
    private fun nextScreen(): Intent {
        // peek leaves the intent queued, and nextStartedActivity then takes it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun booking(): String {
        val form = TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "car_type_id" to "1",
            "passengers_number" to "2", "extras_ids[8]" to "0", "pick_up_date" to "${now() + 7200}"))
        // Books through the app's API and returns the booking key that the server's event steps
        // take.
        return TestBackend.api().normalBooking(form, apiKey).blockingFirst().booking!!.key!!
    }

    /** The screen the system reports on top, which the service asks about for chat events. */
    private fun onTop(screen: Class<*>) = shadowOf(app.getSystemService(ActivityManager::class.java))
        .setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, screen) }))

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The signed-in user's service connects with its key and subscribes; a driver on the way opens the alert,
     *  and after the server drops the socket the service waits 5 s, reconnects and still gets events. */
    @Test fun serviceReceivesEventAndOpensSocketMessage() {
        startService()
        val booking = booking()
        TestBackend.server.driverOnTheWay(booking)
        val alert = nextScreen()
        assertEquals(SocketMessageActivity::class.java.name, alert.component!!.className)
        assertEquals(booking, JSONObject(alert.getStringExtra("data")!!).getString("booking"))
        val screen = Robolectric.buildActivity(SocketMessageActivity::class.java, alert).setup().get()
        assertEquals("Your driver is on the way.", screen.text(R.id.tvMessage))
        assertEquals("Open Booking", screen.text(R.id.btnOkay))

        val first = app.connection!!
        // Drops every socket the hub holds, including the service's.
        TestBackend.server.hub.closeAll()
        waitFor { !first.isConnected }
        // About half a second passes with the clock standing still, and the connection object is
        // unchanged, so no reconnect happens at once.
        repeat(25) { idle(); Thread.sleep(20) }
        assertSame(first, app.connection)
        // Moving the clock 100 ms per round lets the delayed reconnect fall due. The wait ends on
        // a new connection that is connected.
        waitFor(Duration.ofMillis(100)) { app.connection !== first && app.connection!!.isConnected }
        TestBackend.server.driverArrived(booking)
        // The event number in the later alert's data, showing that the new connection receives
        // events.
        assertEquals(50, JSONObject(nextScreen().getStringExtra("data")!!).getInt("event"))
    }

    /** The system restarts the sticky service after its process died with no intent; it connects again. */
    @Test fun serviceRestartedWithoutIntentConnects() {
        Robolectric.buildService(LocationService::class.java).create().get().onStartCommand(null, 0, 1)
        waitFor { app.connection?.isConnected == true }
    }

    /**
     * step runs a server action and returns the value expected in the extra. A null screen means
     * OK only closes the alert, and an empty extra means nothing is compared.
     */
    private class Row(val step: () -> Any?, val screen: Class<*>?, val extra: String = "")

    /** Every event a stand-in step sends opens the alert, and its OK opens the screen the code names
     *  with the extra it reads (121 and 130 only close the alert). */
    @Test fun okOpensTheScreenEachEventNames() {
        startService()
        onTop(MainActivity::class.java)
        val s = TestBackend.server
        val booking = booking()
        /**
         * Creates a ticket so the ticketReply row has a ticket to reply to.
         */
        TestBackend.api().createTicketAPI("Lost bag", "3", "I left a bag in the car", booking, apiKey).blockingFirst()
        val rows = listOf(
            Row({ s.driverAccepts(booking); booking }, BookingHistoryDetailsActivity::class.java, "booking_id"),
            Row({ s.driverOnTheWay(booking); booking }, MainActivity::class.java, "bookingKey"),
            Row({ s.driverArrived(booking); booking }, BookingSocketDetailsActivity::class.java, "booking_id"),
            Row({ s.passengerOnBoard(booking); booking }, BookingSocketDetailsActivity::class.java, "booking_id"),
            Row({ s.rideFinished(booking); booking }, BookingSocketDetailsActivity::class.java, "booking_id"),
            Row({ s.publishNews("New fleet", "Electric cars from today.").id }, NewsDetailsActivity::class.java, "newsid"),
            Row({ s.ticketReply(s.store.tickets.last().id, "We found it.").id.toString() }, TicketsHistoryActivity::class.java, "ticketID"),
            Row({ s.sendMessage("ann@mail.example", "Roadworks on Baker Street") }, null),
            Row({ s.officeCancels(booking, "No driver") }, null),
            Row({ val create = Robolectric.buildActivity(CreateTopicActivity::class.java).setup().get()
                  create.findViewById<EditText>(R.id.et_message)!!.setText("Where is my driver?")
                  create.findViewById<View>(R.id.btn_send)!!.performClick() }, ChatUserListActivity::class.java),
            Row({ s.chatReply(s.store.topics.last().hash, "On his way.").topic.hash }, ChatMessageActivity::class.java, "hash"))
        /**
         * Rows run in list order against the same booking, and each must produce its own alert
         * before the next row starts.
         */
        for (row in rows) {
            val expected = row.step()
            val alert = Robolectric.buildActivity(SocketMessageActivity::class.java, nextScreen()).setup().get()
            alert.findViewById<View>(R.id.btnOkay)!!.performClick()
            val next = shadowOf(alert).nextStartedActivity
            assertEquals(row.screen?.name, next?.component?.className)
            // The extra is compared only when a screen was opened and the row names an extra.
            if (next != null && row.extra != "") assertEquals(expected, next.extras!!.get(row.extra))
            // The alert finishes in every case, whether or not OK opened a screen.
            assertTrue(alert.isFinishing)
        }
    }

    /** Topics listed (832), one created (835; its 839 refreshes the open list), opened (834), a message sent (836,
     *  its 840 lands on the open chat) and a reply received (840), posts marked seen (841), the topic deleted (837);
     *  the driver chat's back leads to the topic list. */
    @Test fun chatTopicCreatedMessageSentAndReplyReceived() {
        startService()
        val store = TestBackend.server.store
        val topics = store.topics
        onTop(ChatUserListActivity::class.java)
        val list = Robolectric.buildActivity(ChatUserListActivity::class.java).setup().get()
        // The empty-list view shows once the topic list has loaded with no topics.
        waitFor { list.findViewById<View>(R.id.tv_nodata)!!.visibility == View.VISIBLE }
        list.findViewById<View>(R.id.lay_right)!!.performClick()
        val create = Robolectric.buildActivity(CreateTopicActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.et_message)!!.setText("Where is my driver?")
        create.findViewById<View>(R.id.btn_send)!!.performClick()
        // The create screen finishes as soon as it sends.
        assertTrue(create.isFinishing)
        val rows = list.findViewById<RecyclerView>(R.id.rcly_chatuserlist)!!
        // The new row reaches the open list through a socket event.
        waitFor { rows.adapter!!.itemCount == 1 }
        // Measure and layout are needed before findViewHolderForAdapterPosition can return the
        // row.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Where is my driver?", row.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
        // Tapping the swipe row's surface opens the chat for that topic.
        row.findViewById<SwipeLayout>(R.id.swipe_item)!!.surfaceView.performClick()

        onTop(ChatMessageActivity::class.java)
        val chat = Robolectric.buildActivity(ChatMessageActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val posts = chat.findViewById<RecyclerView>(R.id.reyclerview_message_list)!!
        waitFor { posts.adapter!!.itemCount == 1 }
        chat.findViewById<EditText>(R.id.edittext_chatbox)!!.setText("Thanks")
        chat.findViewById<View>(R.id.button_chatbox_send)!!.performClick()
        // The backend's thread changes the store, so reads lock the same object. The 2 posts are
        // the opening message and "Thanks".
        waitFor { synchronized(store) { topics[0].posts.size == 2 } }
        val reply = TestBackend.server.chatReply(topics[0].hash, "He is 5 minutes away.")
        // The reply must show as the third post and the server must record it as seen.
        waitFor { posts.adapter!!.itemCount == 3 && synchronized(store) { reply.seen != null } }
        assertEquals(listOf("Where is my driver?", "Thanks", "He is 5 minutes away."), chat.postItems.map { it.content })

        onTop(ChatUserListActivity::class.java)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // The bottom_wrapper is the row's hidden side. Tapping it opens a dialog, and
        // tv_cancel_booking confirms the delete.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bottom_wrapper)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel_booking)!!.performClick()
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        waitFor { synchronized(store) { topics.isEmpty() } }

        val driverChat = Robolectric.buildActivity(DriverAcceptedChatActivity::class.java).setup().get()
        // Back from the driver chat starts the topic list.
        driverChat.findViewById<View>(R.id.backArrow)!!.performClick()
        assertEquals(ChatUserListActivity::class.java.name, shadowOf(driverChat).nextStartedActivity.component!!.className)
    }
}
