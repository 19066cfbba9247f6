package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.RINGTONE.
 */
final class A111 extends SettingsSystemParameter {

    A111(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A111";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE);
    }
}
