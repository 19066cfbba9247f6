package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ANDROID_ID.
 */
final class A069 extends SettingsSecureParameter {

    A069(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A069";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
