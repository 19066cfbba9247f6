package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.INSTALL_NON_MARKET_APPS.
 */
final class A076 extends SettingsSecureParameter {

    A076(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A076";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS);
    }
}
