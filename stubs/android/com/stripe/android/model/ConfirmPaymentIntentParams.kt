// Stands in for stripe-android 15.0.x's ConfirmPaymentIntentParams (com.stripe.android.model).
package com.stripe.android.model

data class ConfirmPaymentIntentParams(
    val clientSecret: String,
    val paymentMethodCreateParams: PaymentMethodCreateParams?
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodCreateParams(
            paymentMethodCreateParams: PaymentMethodCreateParams,
            clientSecret: String
        ): ConfirmPaymentIntentParams = ConfirmPaymentIntentParams(clientSecret, paymentMethodCreateParams)
    }
}
