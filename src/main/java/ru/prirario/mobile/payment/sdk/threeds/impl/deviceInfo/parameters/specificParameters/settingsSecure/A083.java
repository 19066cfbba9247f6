package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.TTS_ENABLED_PLUGINS.
 */
final class A083 extends SettingsSecureParameter {

    A083(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A083";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_ENABLED_PLUGINS);
    }
}
