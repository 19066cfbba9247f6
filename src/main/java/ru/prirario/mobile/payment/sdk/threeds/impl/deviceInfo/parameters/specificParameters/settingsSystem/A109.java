package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.NOTIFICATION_SOUND.
 */
final class A109 extends SettingsSystemParameter {

    A109(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A109";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND);
    }
}
