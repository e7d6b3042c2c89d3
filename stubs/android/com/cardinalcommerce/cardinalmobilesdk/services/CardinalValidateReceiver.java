// Stands in for Cardinal Mobile SDK's CardinalValidateReceiver (com.cardinalcommerce, 2.2.x): the result of a 3-D Secure challenge.
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
