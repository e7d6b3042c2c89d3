// Stands in for Cardinal Mobile SDK's ValidateResponse (com.cardinalcommerce, 2.2.x): the action code and error text of a 3-D Secure step.
package com.cardinalcommerce.cardinalmobilesdk.models;

import java.io.Serializable;

public class ValidateResponse implements Serializable {
    private final CardinalActionCode actionCode;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
