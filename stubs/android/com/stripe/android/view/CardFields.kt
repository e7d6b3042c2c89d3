// Part of the stripe-android card widget stand-ins: the number, expiry and CVC fields and the Card they make.
package com.stripe.android.view

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.Card

internal class CardFields(layout: LinearLayout, weighted: Boolean) {
    val number = field(layout, "Card number", InputType.TYPE_CLASS_NUMBER, weighted, 2f)
    val expiry = field(layout, "MM/YY", InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE, weighted, 1f)
    val cvc = field(layout, "CVC", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, weighted, 1f)

    /** The typed card, or null while any field is incomplete or invalid. Expiry is MM/YY or MM/YYYY. */
    val card: Card?
        get() {
            val expiryDigits = expiry.text.filter { it.isDigit() }.toString()
            val year = when (expiryDigits.length) {
                4 -> expiryDigits.substring(2).toInt() + 2000
                6 -> expiryDigits.substring(2).toInt()
                else -> null
            }
            val card = Card(
                number.text.filter { it.isDigit() }.toString(),
                expiryDigits.take(2).toIntOrNull(),
                year,
                cvc.text.toString()
            )
            return card.takeIf { it.validateCard() }
        }

    private fun field(layout: LinearLayout, hint: String, type: Int, weighted: Boolean, weight: Float): EditText {
        val editText = EditText(layout.context)
        editText.hint = hint
        editText.inputType = type
        editText.isSingleLine = true
        val params = if (weighted) {
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        layout.addView(editText, params)
        return editText
    }
}
