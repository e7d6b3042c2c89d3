// Stands in for Cardinal Mobile SDK's ToolbarCustomization (com.cardinalcommerce, 2.2.x): the toolbar style of the 3-D Secure challenge screen.
package com.cardinalcommerce.shared.userinterfaces;

import java.io.Serializable;

public class ToolbarCustomization implements Serializable {
    private String headerText;
    private String backgroundColor;
    private String buttonText;
    private String textColor;
    private int textFontSize;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public void setTextFontSize(int textFontSize) {
        this.textFontSize = textFontSize;
    }
}
