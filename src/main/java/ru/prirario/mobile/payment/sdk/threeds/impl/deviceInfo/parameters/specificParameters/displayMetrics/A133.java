package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

/**
 * DisplayMetrics.scaledDensity.
 */
final class A133 extends DisplayMetricsParameter {

    A133(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A133";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getDisplayMetrics().scaledDensity);
    }
}
