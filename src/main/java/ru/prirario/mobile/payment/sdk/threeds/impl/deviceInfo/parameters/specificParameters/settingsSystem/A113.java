package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.SCREEN_BRIGHTNESS_MODE.
 */
final class A113 extends SettingsSystemParameter {

    A113(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A113";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
    }
}
