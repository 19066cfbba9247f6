package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.BRAND.
 */
final class A044 extends BuildParameter {

    A044(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A044";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.BRAND;
    }
}
