// The Stripe API side of the stripe-android stand-in, in memory: declines unless a test sets paid.
package com.stripe.android

import com.stripe.android.model.Card
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.SourceRedirect
import com.stripe.android.model.SourceTypeModel
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.Token
import java.util.UUID

object StripeStandIn {
    /** Set only by tests; while false every card is declined and no payment succeeds. */
    @JvmField
    @Volatile
    var paid: Boolean = false

    /** Stripe's test cards that always ask for 3-D Secure. */
    private val THREE_D_SECURE_CARDS = setOf("4000000000003063", "4000000000003220")

    private val sources = HashMap<String, Source>()
    private val tokens = HashMap<String, Token>()

    @Synchronized
    internal fun createToken(card: Card): Token {
        charge(card)
        return Token(newId("tok"), card).also { tokens[it.id] = it }
    }

    /** A token made here, with its card, as Stripe's API gives it to the backend that is handed its id. */
    @Synchronized
    fun retrieveToken(id: String?): Token? = tokens[id]

    @Synchronized
    internal fun createSource(params: SourceParams): Source {
        val source = when (params.type) {
            SourceParams.TYPE_CARD -> {
                val card = params.card!!
                charge(card)
                val threeDSecure = if (card.number in THREE_D_SECURE_CARDS) {
                    SourceTypeModel.Card.ThreeDSecureStatus.Required
                } else {
                    SourceTypeModel.Card.ThreeDSecureStatus.Optional
                }
                Source(
                    newId("src"), params.type, Source.Flow.None, null,
                    SourceTypeModel.Card(threeDSecure),
                    mapOf("brand" to card.brand.code, "last4" to card.last4, "three_d_secure" to threeDSecure.code)
                )
            }
            else -> {
                val cardSource = sources[params.cardId]
                    ?: throw IllegalArgumentException("No such source: '${params.cardId}'")
                // Any type other than card becomes a redirect source built on an earlier card
                // source. Only currency is checked here, whereas Stripe also requires an amount
                // for a 3-D Secure source.
                require(!params.currency.isNullOrBlank()) { "Missing required param: currency." }
                Source(
                    newId("src"), params.type, Source.Flow.Redirect,
                    SourceRedirect(params.returnUrl, SourceRedirect.Status.Pending, params.returnUrl),
                    null, cardSource.sourceTypeData
                )
            }
        }
        sources[source.id!!] = source
        return source
    }

    /** The outcome of the redirect: succeeded when paid, failed otherwise. */
    @Synchronized
    internal fun authenticate(sourceId: String?): Source {
        val source = sources[sourceId] ?: throw IllegalArgumentException("No such source: '$sourceId'")
        val status = if (paid) SourceRedirect.Status.Succeeded else SourceRedirect.Status.Failed
        return source.copy(redirect = source.redirect?.copy(status = status)).also { sources[sourceId!!] = it }
    }

    internal fun confirm(params: ConfirmPaymentIntentParams): PaymentIntent {
        require(params.clientSecret.contains("_secret_")) { "Invalid client secret: '${params.clientSecret}'" }
        val card = params.paymentMethodCreateParams?.card
        // Once paid is set, the 3-D Secure test cards succeed here like any other valid card,
        // whereas Stripe would leave such an intent in requires_action.
        val status = if (paid && card != null && card.validateCard()) {
            StripeIntent.Status.Succeeded
        } else {
            StripeIntent.Status.RequiresPaymentMethod
        }
        return PaymentIntent(params.clientSecret.substringBefore("_secret_"), status)
    }

    private fun charge(card: Card) {
        if (!card.validateCard()) throw IllegalArgumentException("Your card's details are incorrect.")
        if (!paid) throw IllegalStateException("Your card was declined.")
    }

    private fun newId(prefix: String) = prefix + "_" + UUID.randomUUID().toString().replace("-", "").take(24)
}
