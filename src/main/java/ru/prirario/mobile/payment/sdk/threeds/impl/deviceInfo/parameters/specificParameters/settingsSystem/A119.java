package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.TEXT_SHOW_PASSWORD.
 */
final class A119 extends SettingsSystemParameter {

    A119(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A119";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD);
    }
}
