// Stands in for stripe-android 15.0.x's SourceParams (com.stripe.android.model): what a card or 3-D Secure source is created from.
package com.stripe.android.model

class SourceParams private constructor(
    val type: String,
    val card: Card? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val returnUrl: String? = null,
    val cardId: String? = null
) {
    companion object {
        const val TYPE_CARD = "card"
        const val TYPE_THREE_D_SECURE = "three_d_secure"

        @JvmStatic
        fun createCardParams(card: Card): SourceParams = SourceParams(TYPE_CARD, card = card)

        /** [cardId] is the id of the card Source to verify. */
        @Suppress("CONFLICTING_OVERLOADS")
        @JvmStatic
        fun createThreeDSecureParams(
            amount: Long,
            currency: String,
            returnUrl: String,
            cardId: String
        ): SourceParams = SourceParams(
            TYPE_THREE_D_SECURE,
            amount = amount,
            currency = currency,
            returnUrl = returnUrl,
            cardId = cardId
        )

        /** The same call for callers that name the card Source id `card`. */
        @Suppress("CONFLICTING_OVERLOADS")
        @JvmStatic
        @JvmName("createThreeDSecureParamsForCard")
        fun createThreeDSecureParams(
            amount: Long,
            currency: String,
            returnUrl: String,
            card: String
        ): SourceParams = createThreeDSecureParams(amount, currency, returnUrl, cardId = card)
    }
}
