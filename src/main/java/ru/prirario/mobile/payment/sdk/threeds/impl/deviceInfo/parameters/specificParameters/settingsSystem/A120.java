package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.TIME_12_24.
 */
final class A120 extends SettingsSystemParameter {

    A120(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A120";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
    }
}
