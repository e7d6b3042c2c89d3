// Stands in for Cardinal Mobile SDK's CardinalInitService (com.cardinalcommerce, 2.2.x): the result of Cardinal.init.
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalInitService {
    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
