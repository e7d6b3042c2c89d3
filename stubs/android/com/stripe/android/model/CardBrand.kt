// Stands in for stripe-android 15.0.x's CardBrand (com.stripe.android.model): brand by number prefix, with its name, icon and CVC length.
package com.stripe.android.model

import androidx.annotation.DrawableRes

/**
 * Every brand here shares one platform icon, ic_secure, whereas the SDK gives each brand its own
 * drawable.
 */
enum class CardBrand(
    val code: String,
    val displayName: String,
    private val prefix: Regex?,
    val cvcLength: Int = 3,
    @DrawableRes val icon: Int = android.R.drawable.ic_secure
) {
    AmericanExpress("amex", "American Express", Regex("^3[47]"), cvcLength = 4),
    Discover("discover", "Discover", Regex("^(6011|64[4-9]|65)")),
    JCB("jcb", "JCB", Regex("^35")),
    DinersClub("diners", "Diners Club", Regex("^(30[0-5]|309|36|38|39)")),
    Visa("visa", "Visa", Regex("^4")),
    MasterCard("mastercard", "Mastercard", Regex("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)")),
    UnionPay("unionpay", "UnionPay", Regex("^62")),
    Unknown("unknown", "Unknown", null);

    companion object {
        @JvmStatic
        fun fromCode(code: String?): CardBrand =
            values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: Unknown

        @JvmStatic
        fun fromCardNumber(number: String?): CardBrand =
            values().firstOrNull { brand -> brand.prefix?.containsMatchIn(number.orEmpty()) == true } ?: Unknown
    }
}
