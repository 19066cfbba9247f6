package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.AUTO_TIME.
 */
final class A088 extends SettingsGlobalParameter {

    A088(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A088";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME);
    }
}
