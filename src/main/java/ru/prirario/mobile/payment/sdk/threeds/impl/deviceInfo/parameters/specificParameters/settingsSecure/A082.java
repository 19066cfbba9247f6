package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.TTS_DEFAULT_SYNTH.
 */
final class A082 extends SettingsSecureParameter {

    A082(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A082";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH);
    }
}
