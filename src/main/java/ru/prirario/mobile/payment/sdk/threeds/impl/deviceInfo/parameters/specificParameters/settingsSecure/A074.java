package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ENABLED_INPUT_METHODS.
 */
final class A074 extends SettingsSecureParameter {

    A074(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A074";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
    }
}
