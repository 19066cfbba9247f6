package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSecure;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.SELECTED_INPUT_METHOD_SUBTYPE.
 */
final class A079 extends SettingsSecureParameter {

    A079(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A079";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.SELECTED_INPUT_METHOD_SUBTYPE);
    }
}
