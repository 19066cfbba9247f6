package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.ADB_ENABLED.
 */
final class A084 extends SettingsGlobalParameter {

    A084(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A084";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.ADB_ENABLED);
    }
}
