package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.HTTP_PROXY.
 */
final class A091 extends SettingsGlobalParameter {

    A091(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A091";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.HTTP_PROXY);
    }
}
