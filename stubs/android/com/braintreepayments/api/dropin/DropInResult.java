// Stands in for Braintree Drop-in 4.x's DropInResult (com.braintreepayments.api.dropin): the payment method nonce the drop-in screen returns.
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.PaymentMethodNonce;

/**
 * Holds and parcels only the nonce, while the library's result also carries the payment method
 * type and device data.
 */
public class DropInResult implements Parcelable {
    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";

    private PaymentMethodNonce paymentMethodNonce;

    public DropInResult() {
    }

    DropInResult paymentMethodNonce(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
        return this;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentMethodNonce, flags);
    }

    protected DropInResult(Parcel in) {
        paymentMethodNonce = in.readParcelable(PaymentMethodNonce.class.getClassLoader());
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            return new DropInResult(in);
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
