// Part of the stripe-android card widget stand-ins: the layout both widgets share, with the number, expiry and CVC
// fields and the Card they make.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.Card
import com.stripe.android.model.PaymentMethodCreateParams

/** One row of weighted fields when [weighted], else the fields stacked. */
abstract class CardFields(context: Context, attrs: AttributeSet?, private val weighted: Boolean) : LinearLayout(context, attrs) {
    init {
        orientation = if (weighted) HORIZONTAL else VERTICAL
    }

    val cardNumberEditText: EditText = field("Card number", InputType.TYPE_CLASS_NUMBER, 2f)
    val expiryDateEditText: EditText = field("MM/YY", InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE, 1f)
    val cvcEditText: EditText = field("CVC", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f)

    /** The typed card, or null while any field is incomplete or invalid. Expiry is MM/YY or MM/YYYY. */
    val card: Card?
        get() {
            val expiryDigits = expiryDateEditText.text.filter { it.isDigit() }.toString()
            val year = when (expiryDigits.length) {
                4 -> expiryDigits.substring(2).toInt() + 2000
                6 -> expiryDigits.substring(2).toInt()
                else -> null
            }
            val card = Card(
                cardNumberEditText.text.filter { it.isDigit() }.toString(),
                expiryDigits.take(2).toIntOrNull(),
                year,
                cvcEditText.text.toString()
            )
            return card.takeIf { it.validateCard() }
        }

    val paymentMethodCreateParams: PaymentMethodCreateParams? get() = card?.let { PaymentMethodCreateParams(it) }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }

    private fun field(hint: String, type: Int, weight: Float): EditText {
        val editText = EditText(context)
        editText.hint = hint
        editText.inputType = type
        editText.isSingleLine = true
        val params = if (weighted) {
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(editText, params)
        return editText
    }
}
