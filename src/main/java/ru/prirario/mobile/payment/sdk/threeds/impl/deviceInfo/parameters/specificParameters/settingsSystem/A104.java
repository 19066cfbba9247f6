package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.DTMF_TONE_WHEN_DIALING.
 */
final class A104 extends SettingsSystemParameter {

    A104(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A104";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING);
    }
}
