package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.NETWORK_PREFERENCE.
 */
final class A092 extends SettingsGlobalParameter {

    A092(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A092";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.NETWORK_PREFERENCE);
    }
}
