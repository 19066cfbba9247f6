package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Interface for specifying the customization options that are available to all
 * customization types.
 */
public interface Customization {

    /**
     * Set the RGB of the text color.
     * @param hexColorCode Hexadecimal RGB value of the text color.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setTextColor(String hexColorCode) throws InvalidInputException;

    /**
     * Set the text font name.
     * @param fontName Font name Native font name for Android.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setTextFontName(String fontName) throws InvalidInputException;

    /**
     * Set the text font size.
     * @param fontSize Integer value of font size.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setTextFontSize(int fontSize) throws InvalidInputException;

    /**
     * Return the text color.
     * @return Hexadecimal RGB value of the text color.
     */
    String getTextColor();

    /**
     * Return the text font name.
     * @return Font name Native font name for Android.
     */
    String getTextFontName();

    /**
     * Return the text font size.
     * @return Integer value of font size.
     */
    int getTextFontSize();

}
