package ru.prirario.mobile.payment.sdk.threeds.impl.customization;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.utils.AssertUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonType;
import ru.prirario.mobile.payment.sdk.threeds.spec.InvalidInputException;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.TextBoxCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ToolbarCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

/**
 * The look of the challenge screens: one customization per element, buttons per type.
 */
public final class UiCustomizationImpl implements UiCustomization {
    private final Map<ButtonType, ButtonCustomization> buttonCustomizations = new EnumMap<>(ButtonType.class);
    private ToolbarCustomization toolbarCustomization;
    private LabelCustomization labelCustomization;
    private TextBoxCustomization textBoxCustomization;

    /**
     * Button type names are matched without regard to case: "submit" is SUBMIT.
     */
    private static ButtonType buttonType(String buttonType) throws InvalidInputException {
        AssertUtils.assertStr("buttonType", buttonType);
        try {
            return ButtonType.valueOf(buttonType.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            throw new InvalidInputException(buttonType + " is not a button type.", e);
        }
    }

    @Override
    public void setToolbarCustomization(ToolbarCustomization customization) throws InvalidInputException {
        AssertUtils.assertObj("toolbarCustomization", customization);
        this.toolbarCustomization = customization;
    }

    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType) throws InvalidInputException {
        setButtonCustomization(buttonCustomization, buttonType(buttonType));
    }

    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) throws InvalidInputException {
        AssertUtils.assertObj("buttonCustomization", buttonCustomization);
        AssertUtils.assertObj("buttonType", buttonType);
        buttonCustomizations.put(buttonType, buttonCustomization);
    }

    @Override
    public void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException {
        AssertUtils.assertObj("labelCustomization", labelCustomization);
        this.labelCustomization = labelCustomization;
    }

    @Override
    public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException {
        AssertUtils.assertObj("textBoxCustomization", textBoxCustomization);
        this.textBoxCustomization = textBoxCustomization;
    }

    @Override
    public ToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }

    @Override
    public TextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }

    @Override
    public LabelCustomization getLabelCustomization() {
        return labelCustomization;
    }

    @Override
    public ButtonCustomization getButtonCustomization(ButtonType buttonType) throws InvalidInputException {
        AssertUtils.assertObj("buttonType", buttonType);
        return buttonCustomizations.get(buttonType);
    }

    @Override
    public ButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException {
        return getButtonCustomization(buttonType(buttonType));
    }
}
