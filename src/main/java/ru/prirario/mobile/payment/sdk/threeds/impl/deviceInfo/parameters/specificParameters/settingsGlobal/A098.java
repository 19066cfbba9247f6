package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON.
 */
final class A098 extends SettingsGlobalParameter {

    A098(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A098";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON);
    }
}
