package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

/**
 * DisplayMetrics.density.
 */
final class A131 extends DisplayMetricsParameter {

    A131(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A131";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getDisplayMetrics().density);
    }
}
