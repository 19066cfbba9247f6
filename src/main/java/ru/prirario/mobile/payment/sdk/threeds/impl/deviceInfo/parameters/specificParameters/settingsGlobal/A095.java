package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.USB_MASS_STORAGE_ENABLED.
 */
final class A095 extends SettingsGlobalParameter {

    A095(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A095";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.USB_MASS_STORAGE_ENABLED);
    }
}
