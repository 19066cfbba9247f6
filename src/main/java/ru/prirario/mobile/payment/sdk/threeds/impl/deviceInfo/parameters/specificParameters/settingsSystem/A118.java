package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.TEXT_AUTO_REPLACE.
 */
final class A118 extends SettingsSystemParameter {

    A118(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A118";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_REPLACE);
    }
}
