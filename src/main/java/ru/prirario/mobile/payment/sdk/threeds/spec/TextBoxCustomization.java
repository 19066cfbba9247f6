package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Interface for specifying the text box customization.
 */
public interface TextBoxCustomization extends Customization {

    /**
     * Return the text box border color.
     * @return Hexadecimal RGB value of the text box border color.
     */
    String getBorderColor();

    /**
     * Return the corner radius of the Text Box border.
     * @return Indication of how rounded the corners of the Text Box should be.
     */
    int getCornerRadius();

    /**
     * Return the Text Box border width.
     * @return Indication of what width the border of the text box should be.
     */
    int getBorderWidth();

    /**
     * Set the RGB of the text box border color.
     * @param hexColorCode Hexadecimal RGB value of the text box border color.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setBorderColor(String hexColorCode) throws InvalidInputException;

    /**
     * Set the corner radius of the Text Box border.
     * @param cornerRadius Indication of how rounded the corners of the Text Box should be.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setCornerRadius(int cornerRadius) throws InvalidInputException;

    /**
     * Set the Text Box border width.
     * @param borderWidth Indication of what width the border of the text box should be.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setBorderWidth(int borderWidth)throws InvalidInputException;

}
