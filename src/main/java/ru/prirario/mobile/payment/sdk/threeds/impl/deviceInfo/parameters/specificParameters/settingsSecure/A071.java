package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.DEFAULT_INPUT_METHOD.
 */
final class A071 extends SettingsSecureParameter {

    A071(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A071";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }
}
