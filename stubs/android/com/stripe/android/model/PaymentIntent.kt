// Stands in for stripe-android 15.0.x's PaymentIntent (com.stripe.android.model).
package com.stripe.android.model

data class PaymentIntent(
    override val id: String?,
    override val status: StripeIntent.Status?
) : StripeIntent
