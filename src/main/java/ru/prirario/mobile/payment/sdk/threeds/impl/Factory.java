/*
 * Creates the objects a caller needs to run the 3DS SDK: a default UI customization, config
 * parameters with three security entries, empty challenge parameters, runtime error events, and
 * the service itself. The service returned is always the same SDKThreeDS2Service.INSTANCE, so
 * every caller shares its initialized state. The config entries go in under group "security" with
 * the keys appSignature, trustedAppStores and maliciousApps. ThreeDS2ServiceInstance.initialize
 * reads these keys back and turns the two list values into lists again with StringUtils.makeList.
 * The UI customization reads its colors from Android resources, so it needs a live Context.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl;

import android.content.Context;

import java.util.Collections;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.ButtonCustomizationImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.LabelCustomizationImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.TextBoxCustomizationImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.ToolbarCustomizationImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.UiCustomizationImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.event.RuntimeErrorEventImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.parameters.ChallengeParametersImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.parameters.ConfigParametersImpl;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonType;
import ru.prirario.mobile.payment.sdk.threeds.spec.ChallengeParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.ConfigParameters;
import ru.prirario.mobile.payment.sdk.threeds.spec.RuntimeErrorEvent;
import ru.prirario.mobile.payment.sdk.threeds.spec.ThreeDS2Service;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

public final class Factory implements ru.prirario.mobile.payment.sdk.threeds.spec.Factory {


    /**
     * Builds a new customization on each call: a toolbar, five button types, labels and a text
     * box, all with fixed sizes. Most colors come from color resources read through getString, so
     * they arrive as text, just like the literal color strings. A null context fails on the first
     * resource read.
     */
    private UiCustomization buildUiCustomization(Context context) {
        UiCustomization uiCustomization = new UiCustomizationImpl();
        ToolbarCustomizationImpl toolbarCustomization = new ToolbarCustomizationImpl();
        // Header and button texts are fixed English literals, not resources, so they do not follow
        // the device locale.
        toolbarCustomization.setHeaderText("Secure checkout");
        toolbarCustomization.setButtonText("CANCEL");
        toolbarCustomization.setBackgroundColor("#00000000");
        toolbarCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_toolbar_text));
        toolbarCustomization.setTextFontName("");
        toolbarCustomization.setTextFontSize(18);
        uiCustomization.setToolbarCustomization(toolbarCustomization);
        // SUBMIT button
        ButtonCustomizationImpl submitButtonCustomization = new ButtonCustomizationImpl();
        submitButtonCustomization.setBackgroundColor(context.getResources().getString(R.color.rbs_color_primary));
        submitButtonCustomization.setCornerRadius(10);
        submitButtonCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_button_text));
        submitButtonCustomization.setTextFontName("");
        submitButtonCustomization.setTextFontSize(14);
        uiCustomization.setButtonCustomization(submitButtonCustomization, ButtonType.SUBMIT);
        // CONTINUE button
        ButtonCustomizationImpl continueButtonCustomization = new ButtonCustomizationImpl();
        continueButtonCustomization.setBackgroundColor(context.getResources().getString(R.color.rbs_color_primary));
        continueButtonCustomization.setCornerRadius(10);
        continueButtonCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_button_text));
        continueButtonCustomization.setTextFontName("");
        continueButtonCustomization.setTextFontSize(14);
        uiCustomization.setButtonCustomization(continueButtonCustomization, ButtonType.CONTINUE);
        // NEXT button
        ButtonCustomizationImpl nextButtonCustomization = new ButtonCustomizationImpl();
        nextButtonCustomization.setBackgroundColor(context.getResources().getString(R.color.rbs_color_primary));
        nextButtonCustomization.setCornerRadius(10);
        nextButtonCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_button_text));
        nextButtonCustomization.setTextFontName("");
        nextButtonCustomization.setTextFontSize(14);
        uiCustomization.setButtonCustomization(nextButtonCustomization, ButtonType.NEXT);
        // CANCEL button
        ButtonCustomizationImpl cancelButtonCustomization = new ButtonCustomizationImpl();
        // CANCEL uses the same literal background as the toolbar and its own text color resource,
        // so it differs from the three main buttons.
        cancelButtonCustomization.setBackgroundColor("#00000000");
        cancelButtonCustomization.setCornerRadius(10);
        cancelButtonCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_cancel_button_text));
        cancelButtonCustomization.setTextFontName("");
        cancelButtonCustomization.setTextFontSize(14);
        uiCustomization.setButtonCustomization(cancelButtonCustomization, ButtonType.CANCEL);
        // RESEND button
        ButtonCustomizationImpl resendButtonCustomization = new ButtonCustomizationImpl();
        // RESEND gets a null background and uses the primary color as its text color instead of as
        // its background.
        resendButtonCustomization.setBackgroundColor(null);
        resendButtonCustomization.setCornerRadius(10);
        resendButtonCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_primary));
        resendButtonCustomization.setTextFontName("");
        resendButtonCustomization.setTextFontSize(14);
        uiCustomization.setButtonCustomization(resendButtonCustomization, ButtonType.RESEND);
        // Labels
        LabelCustomizationImpl labelCustomization = new LabelCustomizationImpl();
        labelCustomization.setHeadingTextColor(context.getResources().getString(R.color.rbs_color_text));
        labelCustomization.setHeadingTextFontName("");
        labelCustomization.setHeadingTextFontSize(15);
        labelCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_text));
        labelCustomization.setTextFontName("");
        labelCustomization.setTextFontSize(14);
        uiCustomization.setLabelCustomization(labelCustomization);
        // Text box
        TextBoxCustomizationImpl textBoxCustomization = new TextBoxCustomizationImpl();
        // The border uses the same resource as the text color; its radius 4 differs from the
        // buttons' radius 10.
        textBoxCustomization.setBorderColor(context.getResources().getString(R.color.rbs_color_text));
        textBoxCustomization.setBorderWidth(2);
        textBoxCustomization.setCornerRadius(4);
        textBoxCustomization.setTextColor(context.getResources().getString(R.color.rbs_color_text));
        textBoxCustomization.setTextFontName("");
        textBoxCustomization.setTextFontSize(14);
        uiCustomization.setTextBoxCustomization(textBoxCustomization);

        return uiCustomization;
    }

    @Override
    public ChallengeParameters newChallengeParameters() {
        // A new object on each call, for the caller to fill in.
        return new ChallengeParametersImpl();
    }

    @Override
    public ConfigParameters newConfigParameters() {
        ConfigParametersImpl configParameters = new ConfigParametersImpl();
        // The signature value is a fixed colon-separated hex string, which initialize passes
        // unchanged to SecurityCheckingResult.
        configParameters.addParam("security", "appSignature",
                "61:6B:E8:D3:C0:9A:D2:49:51:DB:19:37:78:EC:4A:81:63:28:2C:B0:D1:82:56:0B:AA:70:1D:39:D5:09:08:FE");
        // Both list values are built from a one-element list through makeString, and initialize
        // splits them back with makeList.
        configParameters.addParam("security", "trustedAppStores", StringUtils.makeString(Collections.singletonList("")));
        configParameters.addParam("security", "maliciousApps", StringUtils.makeString(Collections.singletonList("")));
        return configParameters;
    }

    @Override
    public RuntimeErrorEvent newRuntimeErrorEvent(String errorCode, String errorMessage) {
        // Wraps the given code and message in a new event.
        return new RuntimeErrorEventImpl(errorCode, errorMessage);
    }

    @Override
    public ThreeDS2Service newThreeDS2Service() {
        // Returns the shared singleton, not a new service. Calling initialize on a second result
        // throws SDKAlreadyInitializedException once the first has been initialized.
        return SDKThreeDS2Service.INSTANCE;
    }

    @Override
    public UiCustomization newUiCustomization(Context context) {
        // This fresh customization is not the one stored by the service unless the caller passes
        // it to initialize.
        return buildUiCustomization(context);
    }
}
