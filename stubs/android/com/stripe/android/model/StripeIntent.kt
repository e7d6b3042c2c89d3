// Stands in for stripe-android 15.0.x's StripeIntent (com.stripe.android.model): id and status of a payment intent.
package com.stripe.android.model

interface StripeIntent {
    val id: String?
    val status: Status?

    enum class Status(val code: String) {
        Canceled("canceled"),
        Processing("processing"),
        RequiresAction("requires_action"),
        RequiresConfirmation("requires_confirmation"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded"),
        RequiresCapture("requires_capture");

        override fun toString(): String = code
    }
}
