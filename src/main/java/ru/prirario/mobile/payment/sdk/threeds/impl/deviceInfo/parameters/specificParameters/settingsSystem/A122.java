package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.VIBRATE_ON.
 */
final class A122 extends SettingsSystemParameter {

    A122(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A122";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.VIBRATE_ON);
    }
}
