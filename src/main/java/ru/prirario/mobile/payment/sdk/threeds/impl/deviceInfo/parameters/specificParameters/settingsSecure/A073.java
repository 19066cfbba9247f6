package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES.
 */
final class A073 extends SettingsSecureParameter {

    A073(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A073";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }
}
