package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.SCREEN_OFF_TIMEOUT.
 */
final class A114 extends SettingsSystemParameter {

    A114(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A114";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }
}
