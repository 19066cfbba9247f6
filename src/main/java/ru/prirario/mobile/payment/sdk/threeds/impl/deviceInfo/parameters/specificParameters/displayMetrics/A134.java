package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

/**
 * DisplayMetrics.xdpi.
 */
final class A134 extends DisplayMetricsParameter {

    A134(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A134";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getDisplayMetrics().xdpi);
    }
}
