// Stands in for Cardinal Mobile SDK's UiCustomization (com.cardinalcommerce, 2.2.x): the 3-D Secure screen styling that braintree's ThreeDSecureRequest carries.
package com.cardinalcommerce.shared.userinterfaces;

import java.io.Serializable;

public class UiCustomization implements Serializable {
    private ToolbarCustomization toolbarCustomization;

    public ToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }

    public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) {
        this.toolbarCustomization = toolbarCustomization;
    }
}
