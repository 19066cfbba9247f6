package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.buildParameters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Build.PRODUCT.
 */
final class A051 extends BuildParameter {

    A051(final Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "A051";
    }

    @Override
    protected String getValue(final Context context) {
        return Build.PRODUCT;
    }
}
