package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT.
 */
final class A101 extends SettingsSystemParameter {

    A101(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A101";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT);
    }
}
