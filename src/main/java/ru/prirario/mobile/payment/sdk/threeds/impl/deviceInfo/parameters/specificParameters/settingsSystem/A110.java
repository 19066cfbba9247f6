package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.MUTE_STREAMS_AFFECTED.
 */
final class A110 extends SettingsSystemParameter {

    A110(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A110";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.MUTE_STREAMS_AFFECTED);
    }
}
