/*
 * Exercises the support-ticket screens against TestBackend: the empty ticket list, creating a
 * ticket, listing and opening it, replying, and seeing a server reply in its history. Helpers wrap
 * the Robolectric steps: create builds the new-ticket screen, click taps create and returns the
 * latest toast, pickDepartment chooses from the department popup, and rows lays out a RecyclerView
 * so its children can be read. Every step that reaches the server is followed by idle() before
 * assertions. The ticket list and history screens are kept as controllers, so pause().resume() can
 * make them load again after the store changes.
 */
package com.gallaria.userapp.activity.clientsupport

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.clientsupport.newticket.ClientSupportActivity
import com.gallaria.userapp.activity.clientsupport.replyticket.TicketReplyActivity
import com.gallaria.userapp.activity.clientsupport.tickethistory.TicketsHistoryActivity
import com.gallaria.userapp.activity.clientsupport.tickets.TicketsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SupportTicketsTest {
    /**
     * Every test needs a signed-in user, so sign-in happens here for both tests.
     */
    @Before fun setUp() { TestBackend.start(); TestBackend.signIn() }
    @After fun tearDown() = TestBackend.stop()

    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun rows(list: RecyclerView): List<View> {
        // A fixed 1080x1920 layout makes the RecyclerView create its children; only rows that fit
        // in that height are returned, enough for the one or two rows read here.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun create(): ClientSupportActivity {
        val s = Robolectric.buildActivity(ClientSupportActivity::class.java).setup().get()
        idle()
        return s
    }
    private fun click(a: ClientSupportActivity): String {
        // idle() runs before the toast is read, so a server answer's toast is already shown.
        a.v<View>(R.id.button_create_tkt).performClick(); idle()
        return ShadowToast.getTextOfLatestToast().toString()
    }
    private fun pickDepartment(a: ClientSupportActivity, name: String) {
        a.v<View>(R.id.tv_department).performClick(); idle()
        // The department list opens in a popup window whose content view is either the ListView
        // itself or a container holding it at android.R.id.list; both cases are handled.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let {
            it as? ListView ?: it.v<ListView>(android.R.id.list) }
        // first throws NoSuchElementException if no item equals name, failing the test at once.
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // A row view is made from the adapter and passed in, as a real tap would, rather than
        // null.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        idle()
    }

    /** A ticket is opened for a booking, listed, opened, replied to, and the reply shows in its history. */
    @Test fun ticketOpenedListedRepliedAndReplyShowsInHistory() {
        // Kept as a controller, not just the activity, so it can be paused and resumed once a
        // ticket exists.
        val tickets = Robolectric.buildActivity(TicketsActivity::class.java).setup()
        idle()
        // With no tickets yet, the empty-state view is shown.
        assertEquals(View.VISIBLE, tickets.get().v<View>(R.id.lay_norecord).visibility)
        tickets.get().v<View>(R.id.lay_right).performClick()
        assertEquals(ClientSupportActivity::class.java.name, shadowOf(tickets.get()).nextStartedActivity.component!!.className)

        val support = create()
        support.v<EditText>(R.id.et_booking_id).setText("BK1001")
        support.v<EditText>(R.id.et_detail).setText("I left my umbrella in the car.")
        pickDepartment(support, "Lost property")
        assertEquals("Lost property", support.v<TextView>(R.id.tv_department).text.toString())
        assertEquals("Your ticket has been created.", click(support))
        // On success the new-ticket screen finishes itself.
        assertTrue(support.isFinishing)
        val stored = TestBackend.server.store.tickets.single()
        // single() also proves exactly one ticket was stored; the department is held as a pair
        // whose second part is its name.
        assertEquals("BK1001" to "Lost property", stored.bookingKey to stored.department.second)

        // Pausing and resuming, then idling, lets the list fetch again; the new ticket must then
        // be its only row.
        tickets.pause().resume(); idle()
        val row = rows(tickets.get().v(R.id.ticketsRecyclerList)).single()
        assertEquals("BK1001", row.v<TextView>(R.id.tv_booking_id).text.toString())
        row.v<View>(R.id.lay_tickets).performClick()
        val open = shadowOf(tickets.get()).nextStartedActivity
        // The ticket id is passed to the next screen as a String extra "ticketID", not an Int.
        assertEquals(stored.id.toString(), open.getStringExtra("ticketID"))

        val history = Robolectric.buildActivity(TicketsHistoryActivity::class.java, open).setup()
        idle()
        assertEquals("I left my umbrella in the car.", history.get().v<TextView>(R.id.tv_detail).text.toString())
        history.get().v<View>(R.id.lay_right).performClick()
        val replyIntent = shadowOf(history.get()).nextStartedActivity
        val reply = Robolectric.buildActivity(TicketReplyActivity::class.java, replyIntent).setup().get()
        idle()
        assertEquals("Lost property", reply.v<TextView>(R.id.tv_department).text.toString())
        reply.v<EditText>(R.id.et_detail).setText("It is a black one.")
        reply.v<View>(R.id.button_reply).performClick(); idle()
        assertTrue(reply.isFinishing)

        // The server reply is added straight to the store, then the history screen is resumed to
        // fetch the thread again.
        TestBackend.server.ticketReply(stored.id, "We found it.")
        history.pause().resume(); idle()
        val messages = rows(history.get().v(R.id.recyl_msg))
            .map { it.v<TextView>(R.id.tv_msg_reply).text.toString() }
        // Messages are expected oldest first: the user's reply before the server's.
        assertEquals(listOf("It is a black one.", "We found it."), messages)
    }

    /** New ticket: booking id, then message, then department must be given; nothing is sent before. */
    @Test fun newTicketNeedsBookingMessageAndDepartment() {
        val support = create()
        // Each click is refused for the first missing field, in this order: booking id, message,
        // department.
        assertEquals("Booking id field can't be empty.", click(support))
        support.v<EditText>(R.id.et_booking_id).setText("BK1001")
        assertEquals("Message field can't be empty.", click(support))
        support.v<EditText>(R.id.et_detail).setText("Where is my receipt?")
        assertEquals("Please select department first.", click(support))
        // No ticket reaches the store while any check fails.
        assertTrue(TestBackend.server.store.tickets.isEmpty())
    }
}
