package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.ANIMATOR_DURATION_SCALE.
 */
final class A087 extends SettingsGlobalParameter {

    A087(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A087";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
    }
}
