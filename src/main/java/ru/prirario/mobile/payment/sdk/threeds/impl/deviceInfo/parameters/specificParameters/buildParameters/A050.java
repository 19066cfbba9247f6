package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.MANUFACTURER.
 */
final class A050 extends BuildParameter {

    A050(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A050";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.MANUFACTURER;
    }
}
