/*
 * Holds toolbar styling and labels: a background color, the button text and the header text, along
 * with the inherited text color, font and size. The setters store values as given, so anything
 * never set reads back as null, or as 0 for the inherited size.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.ToolbarCustomization;

public final class ToolbarCustomizationImpl extends CustomizationImpl implements ToolbarCustomization {

    private String backgroundColor;
    private String buttonText;
    private String headerText;

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getHeaderText() {
        return headerText;
    }

    @Override
    public void setBackgroundColor(String backgroundColor) throws InvalidInputException {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setButtonText(String buttonText) throws InvalidInputException {
        this.buttonText = buttonText;
    }

    @Override
    public void setHeaderText(String headerText) throws InvalidInputException {
        this.headerText = headerText;
    }

}
