package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.AIRPLANE_MODE_ON.
 */
final class A085 extends SettingsGlobalParameter {

    A085(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A085";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON);
    }
}
