package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.SCREEN_BRIGHTNESS.
 */
final class A112 extends SettingsSystemParameter {

    A112(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A112";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }
}
