package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildVersion;

import android.content.Context;
import android.os.Build;

/**
 * Build.VERSION.INCREMENTAL.
 */
final class A061 extends BuildVersionParameter {

    A061(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A061";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.VERSION.INCREMENTAL;
    }
}
