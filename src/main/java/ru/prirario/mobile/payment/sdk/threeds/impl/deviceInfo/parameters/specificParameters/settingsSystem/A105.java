package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.END_BUTTON_BEHAVIOR.
 */
final class A105 extends SettingsSystemParameter {

    A105(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A105";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.END_BUTTON_BEHAVIOR);
    }
}
