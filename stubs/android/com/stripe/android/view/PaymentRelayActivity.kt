// Stands in for stripe-android 15.0.x's PaymentRelayActivity (com.stripe.android.view): hands a confirmation or authentication result back to the caller's onActivityResult.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PaymentRelayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtras(intent))
        finish()
    }
}
