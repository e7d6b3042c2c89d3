// Stands in for stripe-android 15.0.x's PaymentConfiguration (com.stripe.android): the publishable key, kept in SharedPreferences.
package com.stripe.android

import android.content.Context

class PaymentConfiguration private constructor(val publishableKey: String) {
    companion object {
        private const val PREFS = "PaymentConfiguration"
        private const val KEY_PUBLISHABLE_KEY = "key_publishable_key"

        @JvmStatic
        fun init(context: Context, publishableKey: String) {
            // Stores any key without checking it, whereas stripe-android throws when init is given
            // a blank or secret key.
            prefs(context).edit().putString(KEY_PUBLISHABLE_KEY, publishableKey).apply()
        }

        /** Throws IllegalStateException until init has stored a key. */
        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration {
            val key = prefs(context).getString(KEY_PUBLISHABLE_KEY, null)
                ?: throw IllegalStateException(
                    "PaymentConfiguration was not initialized. Call PaymentConfiguration.init()."
                )
            return PaymentConfiguration(key)
        }

        private fun prefs(context: Context) =
            context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
