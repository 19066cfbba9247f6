package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.USER_ROTATION.
 */
final class A121 extends SettingsSystemParameter {

    A121(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A121";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
    }
}
