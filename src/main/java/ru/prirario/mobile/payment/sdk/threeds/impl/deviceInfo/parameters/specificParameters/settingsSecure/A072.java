package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.DEVICE_PROVISIONED.
 */
final class A072 extends SettingsSecureParameter {

    A072(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A072";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEVICE_PROVISIONED);
    }
}
