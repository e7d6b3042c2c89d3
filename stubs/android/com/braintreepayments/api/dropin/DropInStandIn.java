// Billing switch of the Braintree Drop-in stand-in: the drop-in screen pays only when a test sets paid.
package com.braintreepayments.api.dropin;

public final class DropInStandIn {
    /** Set only by tests; while false the drop-in screen returns RESULT_CANCELED. */
    public static volatile boolean paid;

    private DropInStandIn() {
    }
}
