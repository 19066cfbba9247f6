package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.DATA_ROAMING.
 */
final class A070 extends SettingsSecureParameter {

    A070(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A070";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DATA_ROAMING);
    }
}
