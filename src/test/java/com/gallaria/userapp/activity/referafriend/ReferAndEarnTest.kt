/*
 * Tests the refer-and-earn screen against the test backend: showing the user's own voucher and
 * credit, checking and applying another user's voucher, turning credit into a voucher, and the
 * share intents. setUp starts the backend, signs in and keeps the backend's record of the user, so
 * credit can be set and vouchers read directly. Every test opens the screen through open, which
 * runs setup and then idles.
 */
package com.gallaria.userapp.activity.referafriend

import com.gallaria.userapp.idle
import com.gallaria.userapp.v
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.utill.PreferenceConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferAndEarnTest {
    /**
     * Written as a getter, so each access reads the server started in the current setUp.
     */
    private val store get() = TestBackend.server.store
    private lateinit var me: com.gallaria.userapp.stub.User

    @Before fun setUp() {
        TestBackend.start()
        me = store.user(TestBackend.signIn().apiKey)!!
    }
    @After fun tearDown() = TestBackend.stop()

    private fun text(a: Activity, id: Int) = a.v<TextView>(id).text.toString()
    private fun open() = Robolectric.buildActivity(ReferAndEarnActivity::class.java).setup().get().also { idle() }

    /** The user sees their own voucher, applies a friend's voucher and converts their credit into a voucher. */
    @Test fun appliesFriendsVoucherAndConvertsCredit() {
        // Registers a second user through the app's own API and blocks until the reply arrives, so
        // that user's referral code exists in the store before the screen opens.
        val friend = TestBackend.api().registerapi("bob@mail.example", "secret1", "Bob", "Ray", "07700900124").blockingFirst().user!!
        val friendCode = store.user(friend.apiKey)!!.referral.code
        // Credit is set on the backend record before the screen loads, which is why it shows "£
        // 5".
        me.credit = 5
        val refer = open()
        assertEquals(me.referral.code, text(refer, R.id.tv_cleint_voucher))
        assertEquals("£ 5", text(refer, R.id.tv_credit))

        // Enters a code, taps Apply, idles and returns the latest toast text, or an empty string
        // when there has been no toast.
        fun apply(code: String): String {
            refer.v<EditText>(R.id.et_voucher_code).setText(code)
            refer.v<View>(R.id.btnApply).performClick(); idle()
            return ShadowToast.getTextOfLatestToast()?.toString().orEmpty()
        }
        assertEquals("Please remove space from voucher.", apply("AB C"))
        // The user's own code in lower case is still refused, so the check ignores case.
        assertEquals("You can not apply own referral voucher.", apply(me.referral.code.lowercase()))
        // A valid code gives no toast to check. Success is read from tv_response and from
        // preferences instead.
        apply(friendCode)
        assertEquals("Applied", text(refer, R.id.tv_response))
        assertEquals(friendCode, PreferenceConnector.readString(refer, "voucher_code", ""))

        refer.v<View>(R.id.btnConvert).performClick(); idle()
        // single fails unless exactly one voucher of type 2 belongs to this user. The conversion
        // moves all 5 of the credit into its value and leaves the credit at 0.
        val converted = store.vouchers.single { it.owner == me && it.type == 2 }
        assertEquals(0 to 5, me.credit to converted.value)
        assertEquals("£ 0", text(refer, R.id.tv_credit))
        // Robolectric lays nothing out on its own, so the list is measured and laid out before its
        // first child is read.
        val list = refer.v<RecyclerView>(R.id.recyl_convert_coupons).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tv_voucher_code_convert)!!.text.endsWith(converted.code))

        // With no credit left, the answer is shown in tv_covert_res rather than as a toast.
        refer.v<View>(R.id.btnConvert).performClick(); idle()
        assertTrue(refer.v<View>(R.id.tv_covert_res).isShown)
        assertEquals("You have no credit to convert.", text(refer, R.id.tv_covert_res))
    }

    /** Each share button hands the user's own voucher to another app. */
    @Test fun shareButtonsSendOwnVoucher() {
        val refer = open()
        val shadow = shadowOf(refer)
        // Each button is clicked in turn and the intent it started is collected, so sent keeps the
        // order of the id list.
        val sent = listOf(R.id.btnShare, R.id.btnMessage, R.id.btnEmailShare, R.id.btnFbShare).map {
            refer.v<View>(it).performClick()
            shadow.nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_SEND), sent.map { it.action })
        // Each share puts the text in a different place: EXTRA_TEXT, the sms_body extra, the inner
        // intent of a chooser, and EXTRA_TEXT again.
        val texts = listOf(sent[0].getStringExtra(Intent.EXTRA_TEXT), sent[1].getStringExtra("sms_body"),
            sent[2].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT), sent[3].getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(texts.toString(), texts.all { it!!.contains("voucher ${me.referral.code}.") })
        // The last share is aimed at one app's package rather than left to a chooser.
        assertEquals("com.facebook.katana", sent[3].component!!.packageName)
    }
}
