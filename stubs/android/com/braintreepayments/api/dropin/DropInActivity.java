// Stands in for Braintree Drop-in 4.x's DropInActivity (com.braintreepayments.api.dropin): no card UI and no gateway; it answers at once.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.CardNonce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class DropInActivity extends Activity {
    public static final String EXTRA_ERROR = "com.braintreepayments.api.dropin.EXTRA_ERROR";

    /**
     * Without authorization the result is RESULT_FIRST_USER with EXTRA_ERROR. Otherwise the buyer
     * cancels (RESULT_CANCELED) unless DropInStandIn.paid is set, which returns RESULT_OK and a
     * DropInResult holding a new card nonce.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DropInRequest request = getIntent().getParcelableExtra(DropInRequest.EXTRA_CHECKOUT_REQUEST);
        if (request == null || TextUtils.isEmpty(request.getAuthorization())) {
            setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_ERROR,
                    new InvalidArgumentException("A client token or tokenization key must be specified")));
        } else if (!DropInStandIn.paid) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                DropInResult result = new DropInResult().paymentMethodNonce(CardNonce.fromJson(newCardNonceJson()));
                setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
            } catch (JSONException e) {
                setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private static String newCardNonceJson() throws JSONException {
        JSONObject details = new JSONObject()
                .put("cardType", "Unknown")
                .put("lastTwo", "")
                .put("lastFour", "");
        JSONObject card = new JSONObject()
                .put("nonce", UUID.randomUUID().toString())
                .put("description", "Stand-in card")
                .put("details", details);
        return new JSONObject().put("creditCards", new JSONArray().put(card)).toString();
    }
}
