package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.STAY_ON_WHILE_PLUGGED_IN.
 */
final class A093 extends SettingsGlobalParameter {

    A093(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A093";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
    }
}
