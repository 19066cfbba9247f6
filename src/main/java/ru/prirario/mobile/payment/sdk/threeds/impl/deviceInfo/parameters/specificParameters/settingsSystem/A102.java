package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.DATE_FORMAT.
 */
final class A102 extends SettingsSystemParameter {

    A102(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A102";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
    }
}
