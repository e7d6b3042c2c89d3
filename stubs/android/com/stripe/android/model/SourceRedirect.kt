// Stands in for stripe-android 15.0.x's SourceRedirect (com.stripe.android.model): where a redirect-flow Source is authenticated, and how that went.
package com.stripe.android.model

data class SourceRedirect(val returnUrl: String?, val status: Status?, val url: String?) {
    enum class Status(private val code: String) {
        Pending("pending"),
        Succeeded("succeeded"),
        NotRequired("not_required"),
        Failed("failed");

        override fun toString(): String = code
    }
}
