package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.HARDWARE.
 */
final class A048 extends BuildParameter {

    A048(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A048";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.HARDWARE;
    }
}
