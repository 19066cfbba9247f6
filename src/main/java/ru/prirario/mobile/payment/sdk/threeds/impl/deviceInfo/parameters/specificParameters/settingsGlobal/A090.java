package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.DEVELOPMENT_SETTINGS_ENABLED.
 */
final class A090 extends SettingsGlobalParameter {

    A090(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A090";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }
}
