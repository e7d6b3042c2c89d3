// Stands in for stripe-android 15.0.x's Token (com.stripe.android.model): a single-use card token.
package com.stripe.android.model

data class Token(val id: String, val card: Card?)
