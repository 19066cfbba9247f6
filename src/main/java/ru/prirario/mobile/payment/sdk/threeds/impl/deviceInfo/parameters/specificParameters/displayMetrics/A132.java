package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

/**
 * DisplayMetrics.densityDpi.
 */
final class A132 extends DisplayMetricsParameter {

    A132(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A132";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getDisplayMetrics().densityDpi);
    }
}
