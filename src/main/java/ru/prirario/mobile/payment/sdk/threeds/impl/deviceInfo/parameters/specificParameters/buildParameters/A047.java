package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.FINGERPRINT.
 */
final class A047 extends BuildParameter {

    A047(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A047";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.FINGERPRINT;
    }
}
