// Stands in for stripe-android 15.0.x's Stripe (com.stripe.android): no network; StripeStandIn answers, declining unless a test sets paid.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.stripe.android.model.Card
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.Token
import com.stripe.android.view.PaymentRelayActivity

class Stripe @JvmOverloads constructor(
    context: Context,
    publishableKey: String,
    private val stripeAccountId: String? = null,
    enableLogging: Boolean = false
) {
    private val handler = Handler(Looper.getMainLooper())

    init {
        require(publishableKey.isNotBlank()) { "Invalid Publishable Key: You must use a valid Stripe API key." }
        require(!publishableKey.startsWith("sk_")) {
            "Invalid Publishable Key: You are using a secret key instead of a publishable one."
        }
    }

    /**
     * idempotencyKey, stripeAccountId and the constructor's enableLogging are ignored here, in
     * createSource too, whereas the SDK sends the key and account id to Stripe as request headers.
     */
    fun createCardToken(
        card: Card,
        idempotencyKey: String? = null,
        stripeAccountId: String? = this.stripeAccountId,
        callback: ApiResultCallback<Token>
    ) {
        respond(callback) { StripeStandIn.createToken(card) }
    }

    fun createSource(
        sourceParams: SourceParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = this.stripeAccountId,
        callback: ApiResultCallback<Source>
    ) {
        respond(callback) { StripeStandIn.createSource(sourceParams) }
    }

    /** The result reaches activity.onActivityResult; read it with [onPaymentResult]. */
    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        // The SDK confirms over the network and may open an authentication page. Here the outcome
        // is settled at once and carried in extras.
        val relay = Intent(activity, PaymentRelayActivity::class.java)
        try {
            val intent = StripeStandIn.confirm(confirmPaymentIntentParams)
            relay.putExtra(EXTRA_INTENT_ID, intent.id).putExtra(EXTRA_STATUS, intent.status?.name)
        } catch (e: IllegalArgumentException) {
            relay.putExtra(EXTRA_ERROR, e.message)
        }
        activity.startActivityForResult(relay, PAYMENT_REQUEST_CODE)
    }

    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>
    ): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false
        respond(callback) {
            data.getStringExtra(EXTRA_ERROR)?.let { throw IllegalArgumentException(it) }
            val status = data.getStringExtra(EXTRA_STATUS)?.let { StripeIntent.Status.valueOf(it) }
            PaymentIntentResult(PaymentIntent(data.getStringExtra(EXTRA_INTENT_ID), status))
        }
        return true
    }

    /** The result reaches activity.onActivityResult; read it with [onAuthenticateSourceResult]. */
    fun authenticateSource(activity: Activity, source: Source) {
        // Unlike the SDK, no redirect page opens. Only the source id travels to the relay screen.
        val relay = Intent(activity, PaymentRelayActivity::class.java).putExtra(EXTRA_SOURCE_ID, source.id)
        activity.startActivityForResult(relay, SOURCE_REQUEST_CODE)
    }

    fun isAuthenticateSourceResult(requestCode: Int, data: Intent?): Boolean =
        requestCode == SOURCE_REQUEST_CODE && data != null

    fun onAuthenticateSourceResult(data: Intent, callback: ApiResultCallback<Source>) {
        respond(callback) { StripeStandIn.authenticate(data.getStringExtra(EXTRA_SOURCE_ID)) }
    }

    /** Answers on the main thread later, as the SDK does after its network call. */
    private fun <T> respond(callback: ApiResultCallback<T>, result: () -> T) {
        handler.post {
            val value = try {
                result()
            } catch (e: Exception) {
                callback.onError(e)
                return@post
            }
            callback.onSuccess(value)
        }
    }

    private companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val SOURCE_REQUEST_CODE = 50002
        const val EXTRA_INTENT_ID = "com.stripe.android.extra_intent_id"
        const val EXTRA_STATUS = "com.stripe.android.extra_status"
        const val EXTRA_ERROR = "com.stripe.android.extra_error"
        const val EXTRA_SOURCE_ID = "com.stripe.android.extra_source_id"
    }
}
