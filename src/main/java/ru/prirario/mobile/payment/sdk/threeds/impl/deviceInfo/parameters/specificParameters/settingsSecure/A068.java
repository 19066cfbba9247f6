package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS.
 */
final class A068 extends SettingsSecureParameter {

    A068(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A068";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS);
    }
}
