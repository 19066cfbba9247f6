package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.MODE_RINGER_STREAMS_AFFECTED.
 */
final class A108 extends SettingsSystemParameter {

    A108(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A108";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.MODE_RINGER_STREAMS_AFFECTED);
    }
}
