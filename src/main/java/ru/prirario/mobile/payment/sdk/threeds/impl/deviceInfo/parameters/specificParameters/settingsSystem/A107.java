package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.HAPTIC_FEEDBACK_ENABLED.
 */
final class A107 extends SettingsSystemParameter {

    A107(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A107";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }
}
