package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ACCESSIBILITY_ENABLED.
 */
final class A066 extends SettingsSecureParameter {

    A066(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A066";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
    }
}
