package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.SOUND_EFFECTS_ENABLED.
 */
final class A115 extends SettingsSystemParameter {

    A115(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A115";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED);
    }
}
