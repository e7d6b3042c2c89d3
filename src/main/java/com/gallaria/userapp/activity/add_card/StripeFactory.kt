/*
 * Builds a Stripe client that takes its publishable key from PaymentConfiguration on each create
 * call. An optional connected account id is passed through, and logging is enabled unless the
 * caller turns it off.
 */
package com.gallaria.userapp.activity.add_card

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeFactory(
    private val context: Context,
    private val stripeAccountId: String? = null,
    private val enableLogging: Boolean = true
) {
    fun create(): Stripe {
        return Stripe(
            context,
            PaymentConfiguration.getInstance(context).publishableKey,
            stripeAccountId,
            enableLogging
        )
    }
}
