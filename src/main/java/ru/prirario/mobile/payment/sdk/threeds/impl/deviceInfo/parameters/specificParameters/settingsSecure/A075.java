package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY.
 */
final class A075 extends SettingsSecureParameter {

    A075(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A075";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY);
    }
}
