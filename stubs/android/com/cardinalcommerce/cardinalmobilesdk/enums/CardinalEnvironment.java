// Stands in for Cardinal Mobile SDK's CardinalEnvironment (com.cardinalcommerce, 2.2.x).
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment {
    STAGING,
    PRODUCTION
}
