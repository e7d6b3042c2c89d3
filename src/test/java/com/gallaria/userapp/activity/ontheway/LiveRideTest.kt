/*
 * Covers a ride in progress end to end. A booking is made through the API and the server puts a
 * driver on the way. OnTheWayActivity then lists it, and its row reopens MainActivity with the
 * booking key, which shows the driver panel. The panel's call buttons start CallDriverActivity,
 * which places calls through SinchService. Both tests call driverPanelIntent, which calls
 * rideOnTheWay, and then sinch(), in that order: the booking must exist before the list is built,
 * and the binder must be registered before CallDriverActivity is created. The main looper's fake
 * clock is advanced to let a call progress or time out. The connectivity shadow is switched off to
 * reach the offline path.
 */
package com.gallaria.userapp.activity.ontheway

import com.gallaria.userapp.idle
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.call_in_progress.CallDriverActivity
import com.gallaria.userapp.activity.calling.SinchService
import com.gallaria.userapp.activity.main.MainActivity
import com.gallaria.userapp.stub.now
import com.sinch.android.rtc.calling.CallEndCause
import com.sinch.android.rtc.calling.CallState
import com.sinch.android.rtc.calling.StandInCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class LiveRideTest {
    @Before fun setUp() { TestBackend.start() }
    @After fun tearDown() = TestBackend.stop()

    private fun Activity.view(id: Int) = findViewById<View>(id)!!
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** A booking made by the signed-in user (with or without an extra), which the stand-in then puts a driver on the way for. */
    private fun rideOnTheWay(extras: Boolean): String {
        val key = TestBackend.signIn().apiKey!!
        // The TreeMap keeps the form fields sorted by key. pick_up_date is in Unix seconds, two
        // hours after now().
        val form = TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "car_type_id" to "1",
            "passengers_number" to "2", "pick_up_date" to "${now() + 7200}"))
        // The extra uses an indexed form key; the second test books without it.
        if (extras) form["extras_ids[8]"] = "0"
        // blockingFirst waits for the API's first emission, so the booking exists on the server
        // before a driver is put on it.
        val booking = TestBackend.api().normalBooking(form, key).blockingFirst().booking!!.key!!
        TestBackend.server.driverOnTheWay(booking)
        return booking
    }

    /** The system's part of binding: the app's SinchService, created and handed to whoever binds it. */
    private fun sinch(): SinchService.SinchServiceInterface {
        // create() runs the service's onCreate, and onBind returns the binder that clients will
        // call.
        val service = Robolectric.buildService(SinchService::class.java).create().get()
        val binder = service.onBind(Intent()) as SinchService.SinchServiceInterface
        // Robolectric's application shadow hands this same binder to any bindService call for
        // SinchService, so the test can look up calls the activity places.
        shadowOf(TestBackend.context() as android.app.Application)
            .setComponentNameAndServiceForBindService(ComponentName(TestBackend.context(), SinchService::class.java), binder)
        return binder
    }

    /** Live rides list after the stand-in put a driver on the way; the row's tap gives the driver panel's intent. */
    private fun driverPanelIntent(extras: Boolean = true): Intent {
        val booking = rideOnTheWay(extras)
        val list = Robolectric.buildActivity(OnTheWayActivity::class.java).setup().get()
        idle()
        val rows = list.view(R.id.rclonthewaybookingList) as RecyclerView
        // Forcing measure and layout makes the row's view holder exist so it can be clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.adapter!!.itemCount)
        // The click goes to the bookinDetail view inside the row, not to the row itself.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bookinDetail)!!.performClick()
        val panelIntent = shadowOf(list).nextStartedActivity
        // The list does not open a separate panel screen; it starts MainActivity again, carrying
        // the booking key as an extra.
        assertEquals(MainActivity::class.java.name, panelIntent.component!!.className)
        assertEquals(booking, panelIntent.getStringExtra("bookingKey"))
        return panelIntent
    }

    /** The ride on the way is listed, its row opens the driver panel, and the driver is called and hung up on. */
    @Test fun liveRideOpensDriverPanelAndCallsTheDriver() {
        // MainActivity built with that intent shows the panel for the booking in the "bookingKey"
        // extra.
        val main = Robolectric.buildActivity(MainActivity::class.java, driverPanelIntent()).setup().get()
        idle()
        assertEquals("Adam C.", main.text(R.id.tvDriverNameD))
        assertEquals("Saloon", main.text(R.id.tvCarTypeD))
        // The first button only opens the call prompt; the second one starts the call.
        main.view(R.id.imgCallD).performClick()
        main.view(R.id.btnStartCallcd).performClick()
        val callIntent = shadowOf(main).nextStartedActivity
        assertEquals(CallDriverActivity::class.java.name, callIntent.component!!.className)
        assertEquals("+447700900001", callIntent.getStringExtra("drivermobile"))

        val sinch = sinch()
        val call = Robolectric.buildActivity(CallDriverActivity::class.java, callIntent).setup().get()
        // One second of looper time lets the activity bind to the service and place the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // mCallId is the key the service uses to return the call object, and the cast exposes
        // answer() to the test.
        val placed = sinch.getCall(call.mCallId) as StandInCall
        // PROGRESSING means the call has been placed but not yet answered.
        assertEquals(CallState.PROGRESSING, placed.state)
        placed.answer()
        val audio = call.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        call.view(R.id.imgSpeakerRelay).performClick()
        call.view(R.id.imgMutePhone).performClick()
        // Both toggles go through the system AudioManager, whose shadow keeps the speaker and mute
        // state to read back.
        assertTrue(audio.isSpeakerphoneOn && audio.isMicrophoneMute)
        call.view(R.id.linEndConversation).performClick()
        idle()
        // The end button hangs the call up, recorded as HUNG_UP, and the screen finishes.
        assertEquals(CallEndCause.HUNG_UP, placed.details.endCause)
        assertTrue(call.isFinishing)
    }

    /** Error paths: a ride booked without an extra opens its panel; the office dialog calls the office phone (unanswered here); once the driver has arrived the
     *  ride leaves the live list; offline, the call button dials the office. */
    @Test fun officeDialogCallsTheOfficeAndOfflineDialsIt() {
        val panelIntent = driverPanelIntent(extras = false)
        val main = Robolectric.buildActivity(MainActivity::class.java, panelIntent).setup().get()
        idle()
        main.view(R.id.btnCloseD).performClick()
        // On the panel, cancel does not cancel the booking; it shows a dialog holding the office
        // phone number.
        main.view(R.id.tvcancel_booking).performClick()
        val office = ShadowDialog.getLatestDialog()
        assertEquals("+441632960000", office.findViewById<TextView>(R.id.tv_phone_no_office)!!.text.toString())
        office.findViewById<View>(R.id.btnStartCall)!!.performClick()
        val callIntent = shadowOf(main).nextStartedActivity
        assertEquals(CallDriverActivity::class.java.name, callIntent.component!!.className)

        val sinch = sinch()
        val call = Robolectric.buildActivity(CallDriverActivity::class.java, callIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The call goes to the number shown in the office dialog, not to the driver.
        assertEquals("+441632960000", call.mobileNo)
        assertEquals(CallState.PROGRESSING, sinch.getCall(call.mCallId)!!.state)
        // After 30 s unanswered the screen shows the not-answered toast and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("Driver don't pick up the phone", ShadowToast.getTextOfLatestToast())
        assertTrue(call.isFinishing)

        // Once the driver has arrived the booking is no longer live, so a fresh list shows its
        // empty-state view.
        TestBackend.server.driverArrived(panelIntent.getStringExtra("bookingKey")!!)
        val list = Robolectric.buildActivity(OnTheWayActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, list.view(R.id.nobookinglist).visibility)

        // With no active network the call button cannot use the service: it shows a toast and
        // dials the office number with ACTION_CALL.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        main.view(R.id.imgCallD).performClick()
        main.view(R.id.btnStartCallcd).performClick()
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:+441632960000", dial.dataString)
    }
}
