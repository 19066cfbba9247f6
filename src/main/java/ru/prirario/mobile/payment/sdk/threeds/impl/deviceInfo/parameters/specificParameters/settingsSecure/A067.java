package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD.
 */
final class A067 extends SettingsSecureParameter {

    A067(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A067";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD);
    }
}
