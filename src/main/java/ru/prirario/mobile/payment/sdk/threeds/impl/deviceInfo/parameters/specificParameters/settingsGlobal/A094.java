package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsGlobal;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Global.TRANSITION_ANIMATION_SCALE.
 */
final class A094 extends SettingsGlobalParameter {

    A094(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A094";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
    }
}
