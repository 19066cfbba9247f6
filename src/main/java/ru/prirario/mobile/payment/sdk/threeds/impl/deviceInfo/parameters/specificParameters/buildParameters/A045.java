package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.DEVICE.
 */
final class A045 extends BuildParameter {

    A045(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A045";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.DEVICE;
    }
}
