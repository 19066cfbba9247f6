package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.FONT_SCALE.
 */
final class A106 extends SettingsSystemParameter {

    A106(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A106";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.FONT_SCALE);
    }
}
