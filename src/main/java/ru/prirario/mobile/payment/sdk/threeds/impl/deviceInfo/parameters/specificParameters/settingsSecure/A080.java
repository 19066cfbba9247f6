package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.TTS_DEFAULT_PITCH.
 */
final class A080 extends SettingsSecureParameter {

    A080(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A080";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH);
    }
}
