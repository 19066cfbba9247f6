package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.AUTO_TIME_ZONE.
 */
final class A089 extends SettingsGlobalParameter {

    A089(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A089";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
    }
}
