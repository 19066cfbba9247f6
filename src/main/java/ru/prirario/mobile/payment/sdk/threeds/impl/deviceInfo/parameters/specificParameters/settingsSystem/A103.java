package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.DTMF_TONE_TYPE_WHEN_DIALING.
 */
final class A103 extends SettingsSystemParameter {

    A103(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A103";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_TYPE_WHEN_DIALING);
    }
}
