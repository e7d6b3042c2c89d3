// Stands in for Braintree Drop-in 4.x's DropInRequest (com.braintreepayments.api.dropin): the checkout settings that start the drop-in screen.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.ThreeDSecureRequest;

/**
 * Keeps and parcels only the authorization, the 3-D Secure flag and the ThreeDSecureRequest; the
 * library's request also carries its many other checkout options, which are absent here.
 */
public class DropInRequest implements Parcelable {
    public static final String EXTRA_CHECKOUT_REQUEST = "com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST";

    private String authorization;
    private boolean requestThreeDSecureVerification;
    private ThreeDSecureRequest threeDSecureRequest;

    public DropInRequest() {
    }

    public DropInRequest clientToken(String clientToken) {
        authorization = clientToken;
        return this;
    }

    public DropInRequest requestThreeDSecureVerification(boolean requestThreeDSecureVerification) {
        this.requestThreeDSecureVerification = requestThreeDSecureVerification;
        return this;
    }

    public DropInRequest threeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
        return this;
    }

    public String getAuthorization() {
        return authorization;
    }

    /** The intent for startActivityForResult; the result carries a DropInResult when paid. */
    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class).putExtra(EXTRA_CHECKOUT_REQUEST, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorization);
        dest.writeByte(requestThreeDSecureVerification ? (byte) 1 : (byte) 0);
        dest.writeParcelable(threeDSecureRequest, flags);
    }

    protected DropInRequest(Parcel in) {
        authorization = in.readString();
        requestThreeDSecureVerification = in.readByte() != 0;
        threeDSecureRequest = in.readParcelable(ThreeDSecureRequest.class.getClassLoader());
    }

    public static final Creator<DropInRequest> CREATOR = new Creator<DropInRequest>() {
        @Override
        public DropInRequest createFromParcel(Parcel in) {
            return new DropInRequest(in);
        }

        @Override
        public DropInRequest[] newArray(int size) {
            return new DropInRequest[size];
        }
    };
}
