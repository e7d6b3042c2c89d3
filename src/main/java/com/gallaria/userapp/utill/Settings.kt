package com.gallaria.userapp.utill

import android.content.Context
import com.gallaria.userapp.R

/**
 * Braintree authorization settings. The authorization type is the text of R.string.tokenization_key
 * or R.string.client_token; nothing in the app stores these keys, so the tokenization key and no
 * customer id apply unless they are stored.
 */
object Settings {

    fun getAuthorizationType(context: Context): String? =
        PreferenceConnector.readString(context, "authorization_type", context.getString(R.string.tokenization_key))

    fun useTokenizationKey(context: Context): Boolean =
        getAuthorizationType(context) == context.getString(R.string.tokenization_key)

    fun getCustomerId(context: Context): String? = PreferenceConnector.readString(context, "customer_id", null)
}
