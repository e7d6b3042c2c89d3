// Stands in for stripe-android 15.0.x's PaymentMethodCreateParams (com.stripe.android.model): the card a payment is confirmed with.
package com.stripe.android.model

data class PaymentMethodCreateParams(val card: Card)
