// Stands in for Cardinal Mobile SDK's CardinalActionCode (com.cardinalcommerce, 2.2.x): the outcome of a 3-D Secure step.
package com.cardinalcommerce.cardinalmobilesdk.models;

public enum CardinalActionCode {
    SUCCESS,
    NOACTION,
    FAILURE,
    ERROR,
    CANCEL,
    TIMEOUT
}
