package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Interface for specifying the button customization.
 */
public interface ButtonCustomization extends Customization {

    /**
     * Return the background color of the button.
     * @return Hexadecimal RGB value of the background color of the button.
     */
    String getBackgroundColor();

    /**
     * Return the corner radius of the button.
     * @return Indication of how rounded the corners of the button should be.
     */
    int getCornerRadius();

    /**
     * Set the background color of the button.
     * @param hexColorCode Hexadecimal RGB value of the background color of the button.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setBackgroundColor(String hexColorCode) throws InvalidInputException;

    /**
     * Set the corner radius of the button.
     * @param cornerRadius Indication of how rounded the corners of the button should be.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setCornerRadius(int cornerRadius) throws InvalidInputException;

}
