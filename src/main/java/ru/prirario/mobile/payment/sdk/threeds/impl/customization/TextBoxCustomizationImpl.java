/*
 * Holds text box styling: border color, border width and corner radius on top of the inherited
 * text color, font and size. Each setter stores the value as given, and unset fields read back as
 * null or 0.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.TextBoxCustomization;

public final class TextBoxCustomizationImpl extends CustomizationImpl implements TextBoxCustomization {

    private String borderColor;
    private int borderWidth;
    private int cornerRadius;

    @Override
    public String getBorderColor() {
        return borderColor;
    }

    @Override
    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void setBorderColor(String borderColor) throws InvalidInputException {
        this.borderColor = borderColor;
    }

    @Override
    public void setBorderWidth(int borderWidth) throws InvalidInputException {
        this.borderWidth = borderWidth;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

}
