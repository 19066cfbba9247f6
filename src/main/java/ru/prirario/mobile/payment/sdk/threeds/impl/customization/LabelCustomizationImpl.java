/*
 * Holds label styling with two text styles: the inherited color, font and size for general text,
 * and a separate heading color, font name and font size kept here. The setters store values as
 * given, so unset heading strings read back as null and the heading size as 0.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;

public final class LabelCustomizationImpl extends CustomizationImpl implements LabelCustomization {

    private String headingTextColor;
    private String headingTextFontName;
    private int headingTextFontSize;

    @Override
    public String getHeadingTextColor() {
        return headingTextColor;
    }

    @Override
    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    @Override
    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    @Override
    public void setHeadingTextColor(String headingTextColor) throws InvalidInputException {
        this.headingTextColor = headingTextColor;
    }

    @Override
    public void setHeadingTextFontName(String headingTextFontName) throws InvalidInputException {
        this.headingTextFontName = headingTextFontName;
    }

    @Override
    public void setHeadingTextFontSize(int headingTextFontSize) throws InvalidInputException {
        this.headingTextFontSize = headingTextFontSize;
    }

}
