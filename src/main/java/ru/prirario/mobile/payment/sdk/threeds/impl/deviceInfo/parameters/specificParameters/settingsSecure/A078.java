package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.SKIP_FIRST_USE_HINTS.
 */
final class A078 extends SettingsSecureParameter {

    A078(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A078";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.SKIP_FIRST_USE_HINTS);
    }
}
