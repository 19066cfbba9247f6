/*
 * Package-private base that stores the text color, font name and font size shared by the button,
 * label, text box and toolbar customizations here. Each setter keeps the value exactly as passed;
 * until set, the strings read as null and the size as 0.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import ru.prirario.mobile.payment.sdk.threeds.spec.Customization;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;

abstract class CustomizationImpl implements Customization {

    private String textColor;
    private String textFontName;
    private int textFontSize;

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getTextFontName() {
        return textFontName;
    }

    @Override
    public int getTextFontSize() {
        return textFontSize;
    }

    @Override
    public void setTextColor(String textColor) throws InvalidInputException {
        this.textColor = textColor;
    }

    @Override
    public void setTextFontName(String textFontName) throws InvalidInputException {
        this.textFontName = textFontName;
    }

    @Override
    public void setTextFontSize(int textFontSize) throws InvalidInputException {
        this.textFontSize = textFontSize;
    }

}
