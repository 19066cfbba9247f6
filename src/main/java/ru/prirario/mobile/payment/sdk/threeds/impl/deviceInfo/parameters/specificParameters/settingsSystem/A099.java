package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.ACCELEROMETER_ROTATION.
 */
final class A099 extends SettingsSystemParameter {

    A099(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A099";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
    }
}
