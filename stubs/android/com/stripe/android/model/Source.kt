// Stands in for stripe-android 15.0.x's Source (com.stripe.android.model): a card or 3-D Secure source.
package com.stripe.android.model

data class Source(
    val id: String?,
    val type: String,
    val flow: Flow?,
    val redirect: SourceRedirect?,
    val sourceTypeModel: SourceTypeModel?,
    val sourceTypeData: Map<String, Any?>?
) {
    enum class Flow(val code: String) {
        Redirect("redirect"),
        Receiver("receiver"),
        CodeVerification("code_verification"),
        None("none")
    }
}
