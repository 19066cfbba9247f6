package ru.prirario.mobile.payment.sdk.threeds.spec;

/**
 * Holds one toolbar, one label and one text box customization, plus one button customization per
 * button type. Buttons are addressed either by ButtonType (SUBMIT, CONTINUE, NEXT, CANCEL, RESEND)
 * or by a String. Both setter and getter overloads declare InvalidInputException, so a type or
 * value that is not accepted is reported there. Instances come from
 * Factory.newUiCustomization(context) and are passed to ThreeDS2Service.initialize.
 */
public interface UiCustomization {
    /**
     * Set the toolbar customization.
     * @param customization Toolbar customization.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setToolbarCustomization(ToolbarCustomization customization) throws InvalidInputException;

    /**
     * Set the button customization for a button type.
     * @param buttonCustomization Button customization.
     * @param buttonType For which button type this customization is intended.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType)
            throws InvalidInputException;

    /**
     * Set the button customization for a button type.
     * @param buttonCustomization Button customization.
     * @param buttonType For which button type this customization is intended.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType)
            throws InvalidInputException;

    /**
     * Set the label customization.
     * @param labelCustomization Label customization.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException;

    /**
     * Set the text box customization.
     * @param textBoxCustomization Text box customization.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException;

    /**
     * Return the toolbar customization.
     * @return Toolbar customization.
     */
    ToolbarCustomization getToolbarCustomization();

    /**
     * Return the text box customization.
     * @return Text box customization.
     */
    TextBoxCustomization getTextBoxCustomization();

    /**
     * Return the label customization.
     * @return Label customization.
     */
    LabelCustomization getLabelCustomization();

    /**
     * Return the button customization based on a button type.
     * @param buttonType Return the button customization specified for this button type.
     * @return Button customization.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    ButtonCustomization getButtonCustomization(ButtonType buttonType) throws InvalidInputException;

    /**
     * Return the button customization based on a button type.
     * @param buttonType Return the button customization specified for this button type.
     * @return Return the button customization specified for this button type.
     * @throws InvalidInputException An invalid input parameter was included in a method call.
     */
    ButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException;

}
