package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Interface for specifying the toolbar customization.
 */
public interface ToolbarCustomization extends Customization {

    /**
     * Return the RGB of the toolbar.
     * @return Hexadecimal RGB value of the toolbar color.
     */
    String getBackgroundColor();

    /**
     * Return the Toolbar header text.
     * @return Toolbar header text.
     */
    String getHeaderText();

    /**
     * Return the button text used for Native UI and HTML UI.
     * @return Button text used for Native UI and HTML UI.
     */
    String getButtonText();

    /**
     * Set the RGB of the toolbar.
     * @param hexColorCode Hexadecimal RGB value of the toolbar color.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setBackgroundColor(String hexColorCode) throws InvalidInputException;

    /**
     * Set the Toolbar header text.
     * @param headerText Toolbar header text.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setHeaderText(String headerText) throws InvalidInputException;

    /**
     * Set the button text on toolbar for Native UI and HTML UI.
     * @param buttonText Button text on toolbar.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setButtonText(String buttonText) throws InvalidInputException;

}
