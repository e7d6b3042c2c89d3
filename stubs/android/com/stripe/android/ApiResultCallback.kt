// Stands in for stripe-android 15.0.x's ApiResultCallback (com.stripe.android): the answer of an asynchronous Stripe call.
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
