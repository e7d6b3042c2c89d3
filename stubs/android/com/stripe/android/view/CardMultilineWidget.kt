// Stands in for stripe-android 15.0.x's CardMultilineWidget (com.stripe.android.view): card number, expiry and CVC fields stacked.
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet

class CardMultilineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardFields(context, attrs, weighted = false)
