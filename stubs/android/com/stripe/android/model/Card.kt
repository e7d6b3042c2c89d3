// Stands in for stripe-android 15.0.x's Card (com.stripe.android.model): the card typed into a card widget, with the card-form checks.
package com.stripe.android.model

import java.util.Calendar

data class Card(
    val number: String?,
    val expMonth: Int?,
    val expYear: Int?,
    val cvc: String?
) {
    val brand: CardBrand get() = CardBrand.fromCardNumber(number)

    val last4: String? get() = number?.takeLast(4)

    fun validateCard(): Boolean = validateNumber() && validateExpiryDate() && validateCVC()

    /** 12 to 19 digits passing the Luhn check. */
    fun validateNumber(): Boolean {
        val digits = number ?: return false
        if (digits.length !in 12..19 || digits.any { !it.isDigit() }) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** The card is good through the end of its expiry month. */
    fun validateExpiryDate(): Boolean {
        val month = expMonth ?: return false
        val year = expYear ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }

    fun validateCVC(): Boolean {
        val code = cvc ?: return false
        return code.length == brand.cvcLength && code.all { it.isDigit() }
    }
}
