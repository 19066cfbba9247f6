package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.settingsSystem;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.System.TEXT_AUTO_PUNCTUATE.
 */
final class A117 extends SettingsSystemParameter {

    A117(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A117";
    }

    @Override
    protected String getValue(final Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_PUNCTUATE);
    }
}
