// Stands in for stripe-android 15.0.x's CardInputWidget (com.stripe.android.view): card number, expiry and CVC fields in one row.
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.Card
import com.stripe.android.model.PaymentMethodCreateParams

class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val fields: CardFields

    init {
        orientation = HORIZONTAL
        fields = CardFields(this, weighted = true)
    }

    val cardNumberEditText: EditText get() = fields.number
    val expiryDateEditText: EditText get() = fields.expiry
    val cvcEditText: EditText get() = fields.cvc

    /** Null while the typed card is incomplete or invalid. */
    val card: Card? get() = fields.card

    val paymentMethodCreateParams: PaymentMethodCreateParams? get() = card?.let { PaymentMethodCreateParams(it) }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }
}
