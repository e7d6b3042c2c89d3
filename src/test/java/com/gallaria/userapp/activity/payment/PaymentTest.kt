/*
 * Exercises paying for a booking: PaymentDetailsActivity paying through Stripe, Braintree Drop-in
 * or a saved card, then the confirmation screen, payment history, and adding and removing cards.
 * setUp writes the preferences MainActivity would store, and book() fills the static fields the
 * booking screens would leave, so PaymentDetailsActivity can be built directly. Screens started
 * for a result are run by answer(), which builds them from their intent and returns their result
 * to the caller. StripeStandIn.paid and DropInStandIn.paid decide whether those libraries report
 * success. They, like the other static fields, outlive a test and are reset in tearDown.
 */
package com.gallaria.userapp.activity.payment

import com.gallaria.userapp.idle
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braintreepayments.api.dropin.DropInActivity
import com.braintreepayments.api.dropin.DropInStandIn
import com.gallaria.userapp.R
import com.gallaria.userapp.TestBackend
import com.gallaria.userapp.activity.add_card.AddCardInAppActivity
import com.gallaria.userapp.activity.booking_details.bookingDetailContext
import com.gallaria.userapp.activity.booking_details.promocodeValue
import com.gallaria.userapp.activity.bookinghistory.BookingHistoryActivity
import com.gallaria.userapp.activity.bookinghistory.bookingdetails.BookingHistoryDetailsActivity
import com.gallaria.userapp.activity.contact_details.contactLuggageContext
import com.gallaria.userapp.activity.main.mainActivity
import com.gallaria.userapp.activity.passengerluggage.passengerLuggageContext
import com.gallaria.userapp.activity.passengerluggage.quote
import com.gallaria.userapp.activity.payment.cardlist.PaymentActivity
import com.gallaria.userapp.activity.payment.previous_payments.PaymentListActivity
import com.gallaria.userapp.activity.payment.strip.StripPaymentActivity
import com.gallaria.userapp.activity.payment_confirmation.PaymentConfirmationActivity
import com.gallaria.userapp.activity.paymentdetails.PaymentDetailsActivity
import com.gallaria.userapp.activity.paymentdetails.nonceStrip
import com.gallaria.userapp.activity.paymentdetails.transectionType
import com.gallaria.userapp.fragment.mapBookingRequest
import com.gallaria.userapp.utill.PreferenceConnector
import com.google.gson.Gson
import com.stripe.android.StripeStandIn
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentRelayActivity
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
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Set once in setUp and passed to every API call, so each call acts as the signed-in user.
     */
    private lateinit var apiKey: String
    /**
     * A getter rather than a stored value, so each read reaches the store of the server currently
     * running.
     */
    private val store get() = TestBackend.server.store

    /** Signed in, with the settings MainActivity stores, and Braintree authorised by the backend's client token. */
    @Before fun setUp() {
        TestBackend.start()
        apiKey = TestBackend.signIn().apiKey!!
        val c = TestBackend.context()
        // blockingFirst waits for the settings, and the list is saved as JSON under "settingdata".
        val settings = TestBackend.api().settingClientApi(apiKey).blockingFirst()
        PreferenceConnector.writeString(c, "settingdata", Gson().toJson(settings.settings))
        PreferenceConnector.writeString(c, "currencyofCountry", settings.currency!!)
        // first {} throws if no "stripe_publish_key" setting exists, which fails setUp before any
        // test runs.
        PreferenceConnector.writeString(c, "paymentTokenStrip", settings.settings!!.first { it!!.key == "stripe_publish_key" }!!.value!!)
        PreferenceConnector.writeString(c, "authorization_type", c.getString(R.string.client_token))
    }

    @After fun tearDown() {
        // These static flags and fields would otherwise carry one test's payment state into the
        // next.
        StripeStandIn.paid = false; DropInStandIn.paid = false
        transectionType = 0; nonceStrip = ""; PreferenceConnector.isStripe = false
        TestBackend.stop()
    }

    private fun Activity.view(id: Int) = findViewById<View>(id)!!
    /**
     * Searches the whole window depth-first for a TextView whose text matches exactly; `!!` fails
     * if none is found.
     */
    private fun Activity.byText(text: String): View = find(window.decorView, text)!!
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        // firstNotNullOfOrNull stops at the first match in child order, so an earlier sibling's
        // subtree wins.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
    /**
     * Takes the most recently shown dialog that contains the id; last throws if no shown dialog
     * has it.
     */
    private fun dialogWith(id: Int) = ShadowDialog.getShownDialogs().last { it.findViewById<View>(id) != null }
    /**
     * Reads the booking back from the server store, so assertions check server-side state rather
     * than what the screen shows.
     */
    private fun booking(key: String) = store.bookings.first { it.key == key }

    /** What the booking screens leave when they open PaymentDetails (EverythingokViewModel.normalBooking). */
    private fun book(): String {
        val form = TreeMap(mapOf("start_address" to "221B Baker Street", "end_address" to "30 St Mary Axe", "car_type_id" to "1",
            "passengers_number" to "2", "extras_ids[8]" to "0", "pick_up_date" to "${System.currentTimeMillis() / 1000 + 7200}"))
        // mapBookingRequest is a shared mutable map, so it is cleared before refilling to keep
        // entries from earlier tests out.
        mapBookingRequest.clear(); mapBookingRequest.putAll(form); promocodeValue = ""
        // The quote for the same form is kept in the static field the payment screens use.
        quote = TestBackend.api().quoteApi(form, apiKey).blockingFirst().quote
        val booking = TestBackend.api().normalBooking(form, apiKey).blockingFirst().booking!!
        // The payment token and booking key go into preferences just as the booking screens leave
        // them.
        PreferenceConnector.writeString(TestBackend.context(), "paymentToken", booking.payment!!.paymentToken!!)
        PreferenceConnector.writeString(TestBackend.context(), "bookingkey", booking.key!!)
        // One set-up plain Activity fills all four static context fields, so none is null or
        // points at an activity from an earlier test.
        val earlier = Robolectric.buildActivity(Activity::class.java).setup().get()
        mainActivity = earlier; contactLuggageContext = earlier; passengerLuggageContext = earlier; bookingDetailContext = earlier
        return booking.key!!
    }

    private fun saveBraintreeCard() =
        TestBackend.api().addCard(hashMapOf("customer_type" to "1", "token_nonce" to "fake-valid-nonce"), apiKey).blockingFirst()

    /**
     * idle() lets the screen's start-up requests finish before it is used.
     */
    private fun openPay() = Robolectric.buildActivity(PaymentDetailsActivity::class.java).setup().get().also { idle() }

    /** Runs the screen [caller] started for a result and hands the result back. */
    private fun <T : Activity> answer(caller: Activity, type: Class<T>, use: (T) -> Unit = {}) {
        // Pops the oldest startActivityForResult call; the class check fails early if a different
        // screen was started.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // Building from the very intent that was started gives the screen the caller's extras.
        val screen = Robolectric.buildActivity(type, started.intent).setup().get()
        // The caller's input runs while the screen is live and before queued work is drained.
        use(screen)
        idle()
        // Delivers the screen's setResult values to the caller's onActivityResult. If the screen
        // never set a result, the code is RESULT_CANCELED (0) and the intent is null.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /** The Stripe screen: card typed, Pay tapped, back if it is still open. */
    private fun payOnStripeScreen(pay: Activity) = answer(pay, StripPaymentActivity::class.java) { strip ->
        val card = strip.findViewById<CardInputWidget>(R.id.card_widget)!!
        // Card number, expiry and CVC are typed straight into the widget's fields.
        card.cardNumberEditText.setText("4242424242424242"); card.expiryDateEditText.setText("12/30"); card.cvcEditText.setText("123")
        strip.view(R.id.btnPayNow).performClick()
        // The Stripe screen starts its own relay activity for a result, which is answered the same
        // way, one level deeper.
        answer(strip, PaymentRelayActivity::class.java)
        // Back is pressed only while the screen is still open, so a screen that already finished
        // keeps the result it set.
        if (!strip.isFinishing) strip.onBackPressed()
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The tap lands in the vertical middle of the row, 10 px from its left edge.
        val y = (row.top + row.bottom) / 2f
        // A down then an up at the same point go through the list's dispatchTouchEvent, so
        // handlers that watch touches on the list, not clicks on a row, receive the tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0))
        idle()
    }

    @Test fun stripePaymentIsConfirmed() {
        val key = book()
        // Set before the screen opens, so the Stripe payment reports success.
        StripeStandIn.paid = true
        val pay = openPay()
        // The price is shown as the currency, a space, then the price as a Double: a price of 30
        // shows as "£ 30.0".
        assertEquals("£ ${booking(key).price.toDouble()}", (pay.view(R.id.txtMoneyfixedprice) as TextView).text.toString())
        pay.view(R.id.txtalternate).performClick()
        payOnStripeScreen(pay)
        assertEquals("Transaction Done With Stripe.", ShadowToast.getTextOfLatestToast())
        assertEquals(PaymentConfirmationActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
        assertEquals(0, booking(key).payment.amountLeft)
        // A Stripe payment is recorded as transaction type 5 and clears the amount left.
        assertEquals(listOf(5), booking(key).payment.transactions.map { it.type })
    }

    @Test fun unpaidSaysCancelledAndTheBookingStaysUnpaid() {
        val key = book()
        val pay = openPay()
        pay.view(R.id.confirmpaymentBtn).performClick()
        // With neither flag set, Drop-in returns without paying, and the flow moves on to the
        // Stripe screen.
        answer(pay, DropInActivity::class.java)
        payOnStripeScreen(pay)
        assertEquals("Authentication cancelled", ShadowToast.getTextOfLatestToast())
        // generateSequence drains every remaining started intent until null, checking that none
        // opened the confirmation screen.
        assertTrue(generateSequence { shadowOf(pay).nextStartedActivity }.none { it.component!!.className == PaymentConfirmationActivity::class.java.name })
        assertEquals(booking(key).price, booking(key).payment.amountLeft)
        assertTrue(booking(key).payment.transactions.isEmpty())
    }

    @Test fun dropInPaysWhileBraintreeShowsItsOwnError() {
        val key = book()
        DropInStandIn.paid = true
        val pay = openPay()
        // showedToast matches any toast shown so far, not just the latest. Here Braintree's own
        // error appears on open, yet the Drop-in payment still succeeds.
        assertTrue(ShadowToast.showedToast("Tokenization Key or client token was invalid."))
        pay.view(R.id.confirmpaymentBtn).performClick()
        answer(pay, DropInActivity::class.java)
        assertEquals(PaymentConfirmationActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
        // A Drop-in payment is recorded as transaction type 1.
        assertEquals(listOf(1), booking(key).payment.transactions.map { it.type })
    }

    @Test fun savedCardPaysAndThePaymentShowsInTheHistory() {
        val key = book()
        saveBraintreeCard()
        val pay = openPay()
        assertEquals(1, pay.findViewById<RecyclerView>(R.id.rcly_card)!!.adapter!!.itemCount)
        pay.view(R.id.confirmpaymentBtn).performClick()
        // With one saved card listed, confirm pays with it directly, and no Stripe or Drop-in
        // screen is started.
        assertEquals(PaymentConfirmationActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
        assertEquals(0, booking(key).payment.amountLeft)

        val cards = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // The click goes to the parent of the "Previous payments" label, the view that holds it.
        cards.byText("Previous payments").let { it.parent as View }.performClick()
        val list = Robolectric.buildActivity(PaymentListActivity::class.java, shadowOf(cards).nextStartedActivity).setup().get()
        idle()
        val rows = list.findViewById<RecyclerView>(R.id.rclpaymentList)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        // The first row's rlView opens booking details, passing the booking key as "booking_id".
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlView)!!.performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(BookingHistoryDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals(key, detail.getStringExtra("booking_id"))
    }

    @Test fun confirmationUpdatesTheBookingAndViewListOpensTheHistory() {
        val key = book()
        // The status travels as the string extra "10" and ends up stored on the booking as the int
        // 10.
        val confirmation = Robolectric.buildActivity(PaymentConfirmationActivity::class.java,
            Intent(TestBackend.context(), PaymentConfirmationActivity::class.java).putExtra("status", "10")).setup().get()
        idle()
        assertEquals(10, booking(key).status)
        assertEquals(key, (confirmation.view(R.id.bookingid) as TextView).text.toString())
        confirmation.view(R.id.rlViewList).performClick()
        assertEquals(BookingHistoryActivity::class.java.name, shadowOf(confirmation).nextStartedActivity.component!!.className)
        // Opening the history also empties the mapBookingRequest that book() filled.
        assertTrue(mapBookingRequest.isEmpty())
    }

    @Test fun cardIsAddedAndRemoved() {
        // single() relies on setUp having signed in exactly one user.
        val user = store.users.single()
        saveBraintreeCard()
        val cards = Robolectric.buildActivity(PaymentActivity::class.java).setup()
        idle()
        cards.get().byText("Add card").let { it.parent as View }.performClick()
        // Set before the add screen opens, so Stripe accepts the typed card.
        StripeStandIn.paid = true
        val add = Robolectric.buildActivity(AddCardInAppActivity::class.java, shadowOf(cards.get()).nextStartedActivity).setup().get()
        idle()
        val form = add.findViewById<CardMultilineWidget>(R.id.card_multiline_widget)!!
        assertEquals(View.VISIBLE, form.visibility)
        form.cardNumberEditText.setText("4242424242424242"); form.expiryDateEditText.setText("12/30"); form.cvcEditText.setText("123")
        add.view(R.id.btnAddCard).performClick()
        idle()
        // Key 1 is the saved Braintree card and key 5 is the new Stripe card.
        assertEquals(setOf(1, 5), user.cards.keys)
        dialogWith(R.id.btnSuccessOkay).findViewById<View>(R.id.btnSuccessOkay)!!.performClick()
        assertTrue(add.isFinishing)

        // Pausing and resuming the card screen makes it show the list again, now with both cards.
        cards.pause().resume(); idle()
        val list = cards.get().findViewById<RecyclerView>(R.id.rcly_card)!!
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val stripeRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The number is masked to its last four digits, and the typed expiry "12/30" is shown as
        // "Exp:12/2030".
        assertEquals("************4242 Exp:12/2030", listOf(R.id.tv_card_number, R.id.tv_expire)
            .joinToString(" ") { stripeRow.findViewById<TextView>(it)!!.text.toString() })
        // Tapping the Stripe row removes it: the list goes from 2 rows to 1 and the store keeps
        // one card.
        tapRow(list, 1)
        assertEquals("Your card has been removed.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, user.cards.size)
    }

    @Test fun braintreeErrorOffersARetryThatTheBackendRefusesWithoutACard() {
        // With no card typed, opening the add screen shows a Braintree error dialog that offers
        // Try again.
        val add = Robolectric.buildActivity(AddCardInAppActivity::class.java).setup().get()
        idle()
        dialogWith(R.id.btnTryAgain).findViewById<View>(R.id.btnTryAgain)!!.performClick()
        idle()
        // The retry sends no card, so the backend refuses it and the user's stored cards stay
        // empty.
        assertEquals("Enter a valid card.", ShadowToast.getTextOfLatestToast())
        assertTrue(store.users.single().cards.isEmpty())
    }
}
