package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Interface for specifying the label customization.
 */
public interface LabelCustomization extends Customization {

    /**
     * Return the RGB of the label text color.
     * @return Hexadecimal RGB value of the label text color.
     */
    String getHeadingTextColor();

    /**
     * Return the label heading text font name.
     * @return Font name Native font name for Android.
     */
    String getHeadingTextFontName();

    /**
     * Return the label heading text font size.
     * @return Integer value of heading font size.
     */
    int getHeadingTextFontSize();

    /**
     * Set the RGB of the label text color.
     * @param hexColorCode Hexadecimal RGB value of the label text color.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setHeadingTextColor(String hexColorCode) throws InvalidInputException;

    /**
     * Set the label heading text font name.
     * @param fontName Font name Native font name for Android.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setHeadingTextFontName(String fontName) throws InvalidInputException;

    /**
     * Set the heading text font size.
     * @param fontSize Integer value of font size.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setHeadingTextFontSize(int fontSize) throws InvalidInputException;
}
