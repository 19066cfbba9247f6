package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.LOCATION_MODE.
 */
final class A077 extends SettingsSecureParameter {

    A077(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A077";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
    }
}
