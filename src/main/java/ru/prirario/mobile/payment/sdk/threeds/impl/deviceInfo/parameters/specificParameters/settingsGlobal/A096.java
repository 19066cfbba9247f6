package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.USE_GOOGLE_MAIL.
 */
final class A096 extends SettingsGlobalParameter {

    A096(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A096";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.USE_GOOGLE_MAIL);
    }
}
