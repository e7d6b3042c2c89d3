// Stands in for stripe-android 15.0.x's SourceTypeModel (com.stripe.android.model): the card part of a card Source.
package com.stripe.android.model

sealed class SourceTypeModel {
    data class Card(val threeDSecureStatus: ThreeDSecureStatus?) : SourceTypeModel() {
        enum class ThreeDSecureStatus(val code: String) {
            Required("required"),
            Optional("optional"),
            NotSupported("not_supported"),
            Recommended("recommended"),
            Unknown("unknown");

            override fun toString(): String = code
        }
    }
}
