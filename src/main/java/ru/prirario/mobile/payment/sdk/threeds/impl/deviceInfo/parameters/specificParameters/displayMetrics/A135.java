package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.displayMetrics;

import android.content.Context;

/**
 * DisplayMetrics.ydpi.
 */
final class A135 extends DisplayMetricsParameter {

    A135(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A135";
    }

    @Override
    protected String getValue(final Context context) {
        return String.valueOf(getDisplayMetrics().ydpi);
    }
}
