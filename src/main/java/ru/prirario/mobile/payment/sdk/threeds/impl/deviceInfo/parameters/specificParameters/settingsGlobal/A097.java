package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.WAIT_FOR_DEBUGGER.
 */
final class A097 extends SettingsGlobalParameter {

    A097(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A097";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.WAIT_FOR_DEBUGGER);
    }
}
