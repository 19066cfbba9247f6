package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.BLUETOOTH_DISCOVERABILITY.
 */
final class A100 extends SettingsSystemParameter {

    A100(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A100";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.BLUETOOTH_DISCOVERABILITY);
    }
}
