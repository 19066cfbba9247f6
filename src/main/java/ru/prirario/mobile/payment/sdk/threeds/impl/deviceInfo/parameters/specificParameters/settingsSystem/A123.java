package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.VIBRATE_WHEN_RINGING.
 */
final class A123 extends SettingsSystemParameter {

    A123(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A123";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING);
    }
}
