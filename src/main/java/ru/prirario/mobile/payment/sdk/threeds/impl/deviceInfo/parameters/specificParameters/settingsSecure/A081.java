package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.TTS_DEFAULT_RATE.
 */
final class A081 extends SettingsSecureParameter {

    A081(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A081";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE);
    }
}
