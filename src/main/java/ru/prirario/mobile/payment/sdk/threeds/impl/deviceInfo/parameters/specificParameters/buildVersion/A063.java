package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;
import android.os.Build;

/**
 * Build.VERSION.SDK_INT.
 */
final class A063 extends BuildVersionParameter {

    A063(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A063";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
