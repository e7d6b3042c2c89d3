// Stands in for stripe-android 15.0.x's PaymentIntentResult (com.stripe.android): the PaymentIntent after a confirmation.
package com.stripe.android

import com.stripe.android.model.PaymentIntent

class PaymentIntentResult(val intent: PaymentIntent)
