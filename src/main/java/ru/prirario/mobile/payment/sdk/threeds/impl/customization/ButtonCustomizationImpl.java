/*
 * Holds button styling: a background color string and a corner radius, plus the text color, font
 * and size it inherits. The setters store values as given, and unset fields read back as null or
 * 0.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

public final class ButtonCustomizationImpl extends CustomizationImpl implements ButtonCustomization {

    private String backgroundColor;
    private int cornerRadius;

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void setBackgroundColor(String backgroundColor) throws InvalidInputException {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

}
