// Stands in for stripe-android 15.0.x's CardInputWidget (com.stripe.android.view): card number, expiry and CVC fields in one row.
package com.stripe.android.view

import android.content.Context
import android.util.AttributeSet

class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardFields(context, attrs, weighted = true)
