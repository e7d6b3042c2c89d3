package com.gallaria.userapp.utill

import android.content.Context

/**
 * Braintree authorization settings. The authorization type is one of the values of the string
 * resources tokenization_key and client_token ("tokenization_key", "client_token"); nothing in
 * the app writes these keys, so the tokenization key and no customer id apply unless they are
 * stored.
 */
object Settings {

    private const val TOKENIZATION_KEY = "tokenization_key"

    fun getAuthorizationType(context: Context): String? =
        PreferenceConnector.readString(context, "authorization_type", TOKENIZATION_KEY)

    fun useTokenizationKey(context: Context): Boolean = getAuthorizationType(context) == TOKENIZATION_KEY

    fun getCustomerId(context: Context): String? = PreferenceConnector.readString(context, "customer_id", null)
}
