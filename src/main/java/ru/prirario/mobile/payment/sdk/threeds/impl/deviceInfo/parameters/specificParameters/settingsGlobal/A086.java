package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.ALWAYS_FINISH_ACTIVITIES.
 */
final class A086 extends SettingsGlobalParameter {

    A086(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A086";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES);
    }
}
